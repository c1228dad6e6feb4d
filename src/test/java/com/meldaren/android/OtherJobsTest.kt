/*
 * Drives MainActivity and some other entry points under Robolectric through web pages and their
 * JavaScript bridge, tutorial pagers, the message centre, feedback, settings and about pages, the
 * update download and the push receivers. Each test connects the backend and saves a login first.
 * File-level extension helpers (go, clickTo, tapItem, mine, tab) navigate by sleeping past
 * navigateAction's 500 ms window, clicking, and waiting until the primary navigation fragment
 * changes and has a view. The view, text and click helpers fail with the resource entry name when
 * an id is missing. Web checks read the URL Robolectric's WebView shadow last loaded, and they
 * call the JavaScript interface registered as WXAPPJSBridge directly.
 */
package com.meldaren.android

import android.app.Activity
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.widget.EditText
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import cn.jpush.android.api.NotificationMessage
import com.luck.picture.lib.config.PictureSelectionConfig
import com.luck.picture.lib.entity.LocalMedia
import com.luck.picture.lib.tools.DoubleUtils
import com.lxj.xpopup.core.BasePopupView
import com.meldaren.android.dev.App
import com.meldaren.android.dev.data.event.AppViewModel
import com.meldaren.android.dev.function.push.PushMessageReceiver
import com.meldaren.android.dev.function.push.PushService
import com.meldaren.android.dev.ui.activity.LoginActivity
import com.meldaren.android.dev.ui.activity.MainActivity
import com.meldaren.android.dev.ui.activity.WebActivity
import com.meldaren.android.dev.ui.broadcast.MyReceiver
import com.meldaren.android.dev.ui.fragment.me.AboutUsFragment
import com.meldaren.android.dev.ui.fragment.me.MineFragment
import com.meldaren.android.dev.ui.fragment.me.message.MessageCenterFragment
import com.meldaren.android.dev.ui.fragment.me.setting.ControlListFragment
import com.meldaren.android.dev.ui.fragment.me.setting.ControlTeacherFragment
import com.meldaren.android.dev.ui.fragment.me.setting.FeedBackFragment
import com.meldaren.android.dev.ui.fragment.me.teacher.LevelRuleFragment
import com.meldaren.android.dev.ui.fragment.wealth.gift.GiftShopFragment
import com.meldaren.android.dev.ui.fragment.web.WebFragment
import com.meldaren.android.dev.util.app.AppInfoUtil
import com.meldaren.android.dev.util.app.WebUtil
import com.meldaren.backend.BackendServer
import com.meldaren.backend.Notification
import com.sun.net.httpserver.HttpServer
import me.hgj.jetpackmvvm.ext.nav
import me.hgj.jetpackmvvm.ext.navigateAction
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import java.io.File
import java.net.InetAddress
import java.net.InetSocketAddress

/** Web pages and their bridge, tutorials, messages, feedback, settings, update and push. */
@RunWith(RobolectricTestRunner::class)
class OtherJobsTest {
    private val app = RuntimeEnvironment.getApplication() as App
    /**
     * A getter, so every use asks the application's provider for the view model.
     */
    private val appViewModel get() = app.getAppViewModelProvider().get(AppViewModel::class.java)
    private lateinit var server: BackendServer

    @Before
    fun setUp() {
        server = TestBackend.connect(app)
        TestBackend.saveLogin()
    }

    @Test
    fun j47LotteryPageGetsTheTokenAndItsBridgeOpensTheLevelRules() {
        val main = mainScreen()
        // Opens the tool entry whose row shows this text and expects a WebFragment.
        val web = main.mine().tapItem(R.id.listTool, "抽奖") as WebFragment
        // The logged-in token is appended to the page address as a query parameter.
        assertEquals("https://portal.example/#/lottery?token=" + AppInfoUtil.getToken(), web.webView().url())
        // The top bar is hidden for this page.
        assertFalse(web.view(R.id.viewTop).isShown)
        Thread.sleep(510) // navigateAction ignores a second navigation within 500 ms
        // Sends the same message a page script would post. Its type selects the action.
        web.bridge().postMessage("""{"type":"mentorRank"}""")
        idleUntil { main.screen() is LevelRuleFragment }
    }

    @Test
    fun j47BridgeOpensMyPrizesAndCloses() {
        val main = mainScreen()
        val web = main.mine().tapItem(R.id.listTool, "排行榜") as WebFragment
        assertFalse(web.view(R.id.viewTop).isShown)
        Thread.sleep(510)
        web.bridge().postMessage("""{"type":"myPrizeList"}""")
        // Waits for a new screen that also has a view, because the old one stays primary until the
        // switch finishes.
        idleUntil { main.screen() !== web && main.screen()?.view != null }
        val prizes = main.screen() as WebFragment
        assertEquals("https://h5.example/#/my-prize?token=" + AppInfoUtil.getToken(), prizes.webView().url())
        assertEquals("我的奖品", prizes.text(R.id.tvTitle))
        // The close message pops the prize page and returns to the page that opened it.
        prizes.bridge().postMessage("""{"type":"close"}""")
        idleUntil { main.screen() === web }
    }

    @Test
    fun j48GiftTutorialLeadsToTheGiftShop() {
        appViewModel.isShowAD.value = true
        val main = mainScreen()
        main.tab(2)
        // The wealth tab is found by class simple name among the main screen's child fragments.
        val wealth = main.screen()!!.childFragmentManager.fragments.first { it.javaClass.simpleName == "WealthFragment" }
        val guide = wealth.clickTo(R.id.viewGift) as ControlTeacherFragment
        // The view with the mViewPager id wraps the ViewPager2 as its first child.
        val pager = guide.view(R.id.mViewPager).let { (it as ViewGroup).getChildAt(0) as ViewPager2 }
        assertEquals(6, pager.adapter!!.itemCount)
        // Jumps without smooth scrolling, so the last page is laid out right away.
        pager.setCurrentItem(5, false)
        idleUntil { pager.page(5) != null }
        Thread.sleep(510)
        // The banner on the last of the six pages leads to the gift shop.
        pager.page(5)!!.findViewById<View>(R.id.imgTeacherBanner).performClick()
        idleUntil { main.screen() is GiftShopFragment }
        // After the banner tap, isTeacherGift is false.
        assertFalse(AppInfoUtil.isTeacherGift)
    }

    @Test
    fun j48SettingsTutorialRowOpensTheTutorialList() {
        appViewModel.isShowAD.value = true
        val setting = mainScreen().go(R.id.action_mainfragment_to_settingFragment)
        val list = setting.clickTo(R.id.itemControl) as ControlListFragment
        val guide = list.clickTo(R.id.itemBuyTree) as ControlTeacherFragment
        val pager = guide.view(R.id.mViewPager).let { (it as ViewGroup).getChildAt(0) as ViewPager2 }
        // This tutorial has three pages, while the gift tutorial has six.
        assertEquals(3, pager.adapter!!.itemCount)
    }

    @Test
    fun j49MessageCentreListsMessagesAndOpensTheLinkedOne() {
        // Uses a fresh user, so only the two notifications added below are listed.
        val user = server.state.addUser("13900000491")
        val id = user.get("id").asString
        server.state.notifications.add(Notification(901, id, "新活动上线", 1, "https://h5.example/#/notice?id=9", "2024-05-02 10:00:00"))
        server.state.notifications.add(Notification(902, id, "欢迎加入", 0, "", "2024-05-01 10:00:00"))
        TestBackend.saveLogin("13900000491")
        val main = mainScreen()
        val centre = main.mine().clickTo(R.id.imgMessage) as MessageCenterFragment
        val list = centre.view(R.id.listMessage) as RecyclerView
        // Keeps only children that contain a message text, so other rows in the list are ignored.
        val rows = { (0 until list.childCount).map { list.getChildAt(it) }.filter { it.findViewById<View>(R.id.tvMessage) != null } }
        idleUntil { rows().size == 2 }
        // The list shows the newer notification first.
        assertEquals(listOf("新活动上线", "欢迎加入"), rows().map { it.text(R.id.tvMessage) })
        assertEquals("2024-05-02 10:00:00", rows()[0].text(R.id.tvTime))
        // Opening the centre marks every notification of this user as read on the server.
        assertTrue(server.state.notifications.filter { it.userId == id }.all { it.readAt != null })
        Thread.sleep(510)
        // Only notification 901 has a link, so only its row opens a web page.
        rows()[0].click(R.id.tvMessage)
        idleUntil { main.screen() is WebFragment }
        assertEquals("https://h5.example/#/notice?id=9", (main.screen() as WebFragment).webView().url())
    }

    @Test
    fun j51FeedbackWithAPhoto() {
        val main = mainScreen()
        val feedback = main.mine().tapItem(R.id.listTool, "意见反馈") as FeedBackFragment
        // Commit stays disabled until there is content.
        assertFalse(feedback.view(R.id.tvCommit).isEnabled)
        feedback.type(R.id.edtFeedContent, "播放页希望能倍速")
        // The counter shows characters typed against a 999 limit. The sample text is 8 characters
        // long, giving "8/999".
        assertEquals("8/999", feedback.text(R.id.tvTextCount))
        // The picture selector ignores a second open within 800 ms of its clock, which is kept across tests.
        DoubleUtils::class.java.getDeclaredField("lastClickTime").apply { isAccessible = true }.setLong(null, Long.MIN_VALUE / 2)
        feedback.click(R.id.viewImage)
        // Feeds a result straight into the selector's listener: one compressed 64-byte temporary
        // file.
        PictureSelectionConfig.listener.onResult(listOf(LocalMedia().apply {
            isCompressed = true
            compressPath = File.createTempFile("pick", ".jpg").apply { writeBytes(ByteArray(64)) }.path
        }))
        // The picked image only shows once the result has been applied.
        idleUntil { feedback.view(R.id.imgSelect).isShown }
        feedback.click(R.id.tvCommit)
        // A successful submit leaves the feedback screen.
        idleUntil { main.screen() !== feedback }
        assertEquals("反馈成功", toast())
        val sent = server.state.feedbacks.last()
        assertEquals("播放页希望能倍速", sent["content"])
        // The uploaded image path is stored with the feedback.
        assertTrue((sent["image"] as String).contains("/uploads/avatar/"))
    }

    @Test
    fun j51CustomerServiceWechatIdIsCopied() {
        val feedback = mainScreen().go(R.id.action_mainFragment_to_feedBackFragment)
        feedback.click(R.id.tvCustomerService)
        idleUntil { feedback.requireActivity().popupOrNull(R.id.tvCopy) != null }
        val dialog = feedback.requireActivity().popupOrNull(R.id.tvCopy)!!
        // The dialog label is built from the backend's wechatId.
        assertEquals("微信号：" + server.state.wechatId, dialog.text(R.id.tvWechatNo))
        dialog.click(R.id.tvCopy)
        assertEquals("复制成功", toast())
        val clip = app.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        // The copy action puts only the id on the clipboard, without the label.
        assertEquals(server.state.wechatId, clip.primaryClip!!.getItemAt(0).text.toString())
    }

    @Test
    fun j52SettingsCacheAndPushSwitch() {
        // 4096 bytes are written, which shows as 4096 / 1024 = "4.00KB".
        File(app.cacheDir, "img.cache").writeBytes(ByteArray(4096))
        val setting = mainScreen().go(R.id.action_mainfragment_to_settingFragment)
        assertEquals("4.00KB", setting.text(R.id.tvCacheSize))
        setting.click(R.id.itemClearCache)
        // Clearing the cache resets the label to "0K".
        assertEquals("0K", setting.text(R.id.tvCacheSize))
        // performClick on the switch turns push off, as stored in AppInfoUtil.
        setting.view(R.id.isPushOpen).performClick()
        assertFalse(AppInfoUtil.getIsPush())
        assertEquals("1.0.0", setting.text(R.id.tvAppVersion))
    }

    @Test
    fun j52AboutUsAndTheAgreements() {
        val main = mainScreen()
        main.go(R.id.action_mainfragment_to_settingFragment)
        val about = main.screen()!!.clickTo(R.id.itemAcoutUs) as AboutUsFragment
        assertEquals("V1.0.0", about.text(R.id.tvVersion))
        val web = about.clickTo(R.id.tvServiceAgreement) as WebFragment
        // Agreements opened after login get the token appended.
        assertEquals(WebUtil.URL_SERVICE_AGGREMENT + "?token=" + AppInfoUtil.getToken(), web.webView().url())
        assertEquals("用户协议", web.text(R.id.tvTitle))
        // Before login the agreements open in their own screen.
        val login = Robolectric.buildActivity(LoginActivity::class.java).setup().get()
        login.window.decorView.click(R.id.tvPrivateAgreement)
        // Reads the intent LoginActivity started, then builds WebActivity from it.
        val intent = shadowOf(login).nextStartedActivity
        val page = Robolectric.buildActivity(WebActivity::class.java, intent).setup().get()
        // In this before-login screen the agreement address has no token added.
        assertEquals(WebUtil.URL_PRIVATE_AGGREMENT, allViews(page.window.decorView).filterIsInstance<WebView>().single().url())
    }

    @Test
    fun j53NewerVersionIsDownloadedOnTheFirstMainScreen() {
        val apk = File(app.externalCacheDir ?: app.cacheDir, "meldaren.apk")
        // Starts a local HTTP server on a free loopback port (port 0). It serves a 3-byte file as
        // the update package.
        val host = HttpServer.create(InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0).apply {
            createContext("/meldaren-2.apk") { it.sendResponseHeaders(200, 3); it.responseBody.use { o -> o.write(byteArrayOf(1, 2, 3)) } }
            start()
        }
        val upgrade = server.state.upgrade
        try {
            // Raises the server's version code to 2 and points the download link at the local
            // server.
            upgrade.addProperty("version_code", 2)
            upgrade.addProperty("android_url", "http://127.0.0.1:${host.address.port}/meldaren-2.apk")
            mainScreen()
            // The main screen downloads the package to this path, so the check is that all 3 bytes
            // arrive.
            idleUntil { apk.length() == 3L }
        } finally {
            // Restores the upgrade fields and stops the server even on failure, so later tests see
            // no update.
            upgrade.addProperty("version_code", 1)
            upgrade.addProperty("android_url", "")
            host.stop(0)
        }
    }

    @Test
    fun j54PushReceiversAreDeclaredAndAnOpenedNotificationIsHandled() {
        val pm = app.packageManager
        // Only receivers in this package that handle the JPush message action are listed. Exactly
        // one is expected.
        val push = pm.queryBroadcastReceivers(Intent("cn.jpush.android.intent.RECEIVE_MESSAGE").setPackage(app.packageName), 0)
        assertEquals(PushMessageReceiver::class.java.name, push.single().activityInfo.name)
        assertEquals(PushService::class.java.name, pm.resolveService(Intent("cn.jiguang.user.service.action").setPackage(app.packageName), 0)!!.serviceInfo.name)
        // A tapped notification's extras are read and lead nowhere, bad extras included.
        PushMessageReceiver().onNotifyMessageOpened(app, NotificationMessage().apply { notificationExtras = """{"attr":"course"}""" })
        PushMessageReceiver().onNotifyMessageOpened(app, NotificationMessage().apply { notificationExtras = "not json" })
        // Neither the valid extras nor the unparseable extras start an activity.
        assertEquals(null, shadowOf(app).nextStartedActivity)
        // Sends an explicit broadcast to MyReceiver, which answers with a toast.
        app.sendBroadcast(Intent(app, MyReceiver::class.java))
        idleUntil { ShadowToast.getTextOfLatestToast() == "收到广播" }
    }

    private fun mainScreen(): MainActivity {
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        // Waits until the nav host has a primary page with a view.
        idleUntil { main.screen()?.view != null }
        return main
    }
}

private fun MainActivity.screen(): Fragment? =
    supportFragmentManager.findFragmentById(R.id.host_fragment)?.childFragmentManager?.primaryNavigationFragment

/** Follows a nav action from the current screen and waits for the next screen. */
private fun MainActivity.go(action: Int): Fragment {
    Thread.sleep(510) // navigateAction ignores a second navigation within 500 ms
    val from = screen()!!
    from.nav().navigateAction(action)
    // Waits for a different primary fragment that already has its view.
    idleUntil { screen() !== from && screen()?.view != null }
    return screen()!!
}

/** Shows this tab of the main screen. */
private fun MainActivity.tab(index: Int) {
    (screen()!!.view(R.id.mainViewpager) as ViewPager2).setCurrentItem(index, false)
    // Runs the wait helper with a condition that holds at once.
    idleUntil { true }
}

private fun MainActivity.mine(): Fragment {
    val pager = screen()!!.view(R.id.mainViewpager) as ViewPager2
    // The Mine tab is the last page of the main pager.
    tab(pager.adapter!!.itemCount - 1)
    // The tab fragment's view may appear after the page switch, so the test waits for it.
    idleUntil { screen()!!.childFragmentManager.fragments.any { it is MineFragment && it.view != null } }
    return screen()!!.childFragmentManager.fragments.first { it is MineFragment }
}

/** Clicks a view the code wires to a navigation and waits for the next screen. */
private fun Fragment.clickTo(id: Int): Fragment {
    val main = requireActivity() as MainActivity
    Thread.sleep(510)
    // Remembers the current screen, so the wait can tell when a new one has replaced it.
    val from = main.screen()
    // click fails unless the view has a click listener.
    click(id)
    idleUntil { main.screen() !== from && main.screen()?.view != null }
    return main.screen()!!
}

/** Taps the entry of a list that shows this text and waits for the next screen. */
private fun Fragment.tapItem(list: Int, text: String): Fragment {
    val main = requireActivity() as MainActivity
    val rv = view(list) as RecyclerView
    idleUntil { rv.childCount > 0 }
    // Picks the first row with a TextView anywhere inside it whose text equals the given string.
    val item = (0 until rv.childCount).map { rv.getChildAt(it) }.first { v -> allViews(v).any { (it as? TextView)?.text == text } }
    Thread.sleep(510)
    val from = main.screen()
    item.performClick()
    idleUntil { main.screen() !== from && main.screen()?.view != null }
    return main.screen()!!
}

/**
 * ViewPager2 keeps its pages in an inner RecyclerView, its first child, so pages are looked up by
 * adapter position there.
 */
private fun ViewPager2.page(position: Int): View? = (getChildAt(0) as RecyclerView).findViewHolderForAdapterPosition(position)?.itemView

private fun Fragment.webView(): WebView = allViews(requireView()).filterIsInstance<WebView>().single()
/**
 * The URL the WebView shadow last loaded, which is what the page was opened with.
 */
private fun WebView.url(): String = shadowOf(this).lastLoadedUrl
/**
 * Returns the object registered with the WebView under WXAPPJSBridge, so tests can call
 * postMessage on it directly.
 */
private fun WebFragment.bridge(): WebFragment.JsObject = shadowOf(webView()).getJavascriptInterface("WXAPPJSBridge") as WebFragment.JsObject

private fun allViews(v: View): List<View> =
    listOf(v) + ((v as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { allViews(g.getChildAt(it)) } } ?: emptyList())

/**
 * Looks among the content view's direct children for the last BasePopupView that contains the id,
 * so the popup shown most recently is found.
 */
private fun Activity.popupOrNull(id: Int): View? = findViewById<ViewGroup>(android.R.id.content).let { c ->
    (0 until c.childCount).map { c.getChildAt(it) }.lastOrNull { it is BasePopupView && it.findViewById<View>(id) != null }
}

private fun Fragment.view(id: Int): View = requireView().view(id)
/**
 * When the id is missing, fails with the resource entry name instead of returning null.
 */
private fun View.view(id: Int): View = findViewById<View>(id) ?: error("no view ${resources.getResourceEntryName(id)} in $this")
private fun Fragment.type(id: Int, text: String) = (view(id) as EditText).setText(text)
private fun Fragment.click(id: Int) = requireView().click(id)
/**
 * performClick returns true only when a click listener handled the click, so clicking a view that
 * is not wired fails here.
 */
private fun View.click(id: Int) = check(view(id).performClick())
private fun Fragment.text(id: Int) = requireView().text(id)
private fun View.text(id: Int) = (view(id) as TextView).text.toString()
