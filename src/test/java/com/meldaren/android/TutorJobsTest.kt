package com.meldaren.android

import android.app.Application
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Rect
import android.media.MediaMetadataRetriever
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.NavHostFragment
import com.alipay.sdk.app.PayTask
import com.ittianyu.bottomnavigationviewex.BottomNavigationViewEx
import com.luck.picture.lib.config.PictureSelectionConfig
import com.luck.picture.lib.entity.LocalMedia
import com.meldaren.android.dev.App
import com.meldaren.android.dev.ui.activity.MainActivity
import com.meldaren.android.dev.ui.activity.WelcomeActivity
import com.meldaren.android.dev.ui.fragment.MainFragment
import com.meldaren.android.dev.ui.fragment.base.PayResultFragment
import com.meldaren.android.dev.ui.fragment.me.art.MyCourseFragment
import com.meldaren.android.dev.ui.fragment.me.setting.ControlTeacherFragment
import com.meldaren.android.dev.ui.fragment.me.teacher.ActivationFragment
import com.meldaren.android.dev.ui.fragment.me.teacher.LevelRuleFragment
import com.meldaren.android.dev.ui.fragment.me.teacher.StudentListFragment
import com.meldaren.android.dev.ui.fragment.pay.PayCourseFragment
import com.meldaren.android.dev.ui.fragment.pay.PayTeacherFragment
import com.meldaren.android.dev.ui.fragment.update.VideoUpdateFragment
import com.meldaren.android.dev.ui.fragment.video.VideoPlaylistFragment
import com.meldaren.android.dev.ui.fragment.video.VideoPlaylistFragmentArgs
import com.meldaren.android.dev.ui.fragment.wealth.bonus.PlatformBonusFragment
import com.meldaren.android.dev.ui.fragment.wealth.encourage.EncourageGoodListFragment
import com.meldaren.android.dev.ui.fragment.wealth.encourage.MyEncourageFragment
import com.meldaren.android.dev.ui.fragment.wealth.gift.GiftShopFragment
import com.meldaren.android.dev.util.app.AppInfoUtil
import com.meldaren.backend.EconomyState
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
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowMediaMetadataRetriever
import java.io.File

/** Tutor tools and payments, against the backend stand-in. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "h4000dp")
class TutorJobsTest {
    private val app = RuntimeEnvironment.getApplication() as App
    private val server = TestBackend.connect(app)
    /**
     * The getter looks up the economy each time it is read, so it always belongs to the server of
     * the current test.
     */
    private val eco get() = EconomyState.of[server.state]!!
    /**
     * The seeded tutor; start logs in with the same phone by default.
     */
    private val tutor get() = server.state.userByPhone("13800000001")!!

    @Before
    fun setUp() {
        server.state.adShow = true
        // With the first run marked done and a login saved, WelcomeActivity goes straight to
        // MainActivity and skips the agreement and the guide.
        AppInfoUtil.setFirst(false)
    }

    // An unbought paid video asks to buy; the pay page creates the order and offers WeChat Pay / Alipay.
    private fun payCourse(): MainActivity {
        val main = start()
        settle(600) // as a user would: a navigation sent while the main screen still starts up was lost
        // Navigates from the current top fragment of the nav host, which the settle above lets
        // become the main page first.
        main.top().nav().navigateAction(R.id.action_mainFragment_to_videoPlaylistFragment, VideoPlaylistFragmentArgs(5, true).toBundle())
        until { main.has("购买") }
        main.clickText("购买")
        main.waitFor<PayCourseFragment>()
        // Waits until both the payment option and the card offer are shown, because the page is
        // expected to load them after it opens.
        until { main.has("Alipay") && main.has("50M币激励卡（购课返）") }
        assertTrue(main.has("八段锦精讲") && main.has("¥ 9.9"))
        return main
    }

    @Test
    fun buyingACourseWithAlipayCreatesTheOrderAndShowsTheUnpaidResult() {
        val main = payCourse()
        main.click(R.id.tvPay)
        main.waitFor<PayResultFragment>()
        listOf("支付失败", "支付未完成，支付已取消", "重新支付").forEach { assertTrue(it, main.has(it)) }
        // The order for course 141 must exist but stay unpaid, and user "1" must not own the
        // course.
        assertTrue(eco.orders.values.any { it.kind == "course" && it.item.get("id").asLong == 141L && !it.paid })
        assertFalse(server.state.isBought("1", 141))
    }

    @Test
    fun wechatPayWithoutTheWechatAppSaysSo() {
        val main = payCourse()
        main.click(R.id.viewWeixinPay)
        main.click(R.id.tvPay)
        until { toast() == "手机还没有安装微信" }
    }

    @Test
    fun aPaidAlipayAnswerShowsSuccessAndReturnsToTheCourse() {
        val main = payCourse()
        // Makes the Alipay task answer as paid. The finally block turns this off again so that
        // later tests see the default unpaid answer.
        PayTask.setPaidForTest(true)
        try {
            main.click(R.id.tvPay)
            main.waitFor<PayResultFragment>()
            listOf("支付成功", "您已成功购买课程", "返回").forEach { assertTrue(it, main.has(it)) }
            main.clickText("返回")
            main.waitFor<VideoPlaylistFragment>()
            // Nothing completes the order on the server, so the course still asks to be bought.
            until { main.has("您还没有购买该课程") }
        } finally {
            PayTask.setPaidForTest(false)
        }
    }

    @Test
    fun renewingTutorMembershipOrdersThePackageAndAsksForPayment() {
        val main = start()
        main.tab(R.id.menu_mine)
        main.click(R.id.tvTeacherBuy)
        main.waitFor<PayTeacherFragment>()
        until { main.has("年卡") }
        assertTrue(main.has("2030-12-31 到期，购买后有效期将延长"))
        main.clickText("年卡")
        assertTrue(main.has("立即以299元开通"))
        main.click(R.id.tvPayMoney)
        until { main.has("Alipay") }
        main.click(R.id.tvPay)
        main.waitFor<PayResultFragment>()
        assertTrue(main.has("支付未完成，支付已取消"))
        assertTrue(eco.orders.values.any { it.kind == "teacher" && it.item.get("id").asInt == 2 && !it.paid })
    }

    @Test
    fun aMiniTreeOnTheTutorPageIsPaidWithMbOrRefusedWhenMbIsShort() {
        // A new user with 100 MB: the sapling costs 50, so the purchase succeeds and leaves the 50
        // checked below.
        val user = server.state.addUser("13900000028")
        eco.account(user).addProperty("m_bi", 100.0)
        val main = start("13900000028")
        main.tab(R.id.menu_mine)
        main.click(R.id.tvTeacherBuy)
        main.waitFor<PayTeacherFragment>()
        until { main.has("摇钱树") }
        main.clickText("摇钱树")
        // Dismisses whatever the tap on the money tree opened before the sapling is chosen.
        main.click(R.id.tvCancel)
        main.clickText("小树苗")
        until { main.has("需支付50.00M币") }
        main.click(R.id.tvPositive)
        until { toast() == "购买成功" }
        assertEquals(50.0, eco.mb(user), 0.0)
        // single() also checks that exactly one tree was planted.
        assertEquals("小树苗", eco.wallet(user).trees.single().tree.get("tree_name").asString)
    }

    @Test
    fun anExpiredTutorIsSentToRenewInsteadOfTheTutorTools() {
        // This seeded user's tutor membership is expected to have expired, so the tutor tool is
        // refused with a renewal prompt.
        val main = start("13800000002")
        main.tab(R.id.menu_mine)
        main.clickText("我的作品")
        until { main.has("您的导师会员已过期，请及时续费") }
        main.click(R.id.tvPositive)
        main.waitFor<PayTeacherFragment>()
        until { main.has("导师续费") && main.has("开通导师会员，享受更多权益") }
    }

    @Test
    fun publishingAVideoUploadsItAndStoresTheCourse() {
        val main = start()
        main.tab(R.id.menu_mine)
        main.clickText("我要发布")
        publishPickedVideo(main)
    }

    // The hidden main page observes the same picked path; its navigation must come to nothing.
    @Test
    fun publishingFromMyWorksOpensTheUploadPageOnceAndReturnsThere() {
        val main = start()
        main.tab(R.id.menu_mine)
        main.clickText("我的作品")
        main.waitFor<MyCourseFragment>()
        main.clickText("上传作品")
        publishPickedVideo(main)
        main.waitFor<MyCourseFragment>()
    }

    /** Picks a video in the gallery, fills the upload page and checks the course the stand-in stored. */
    private fun publishPickedVideo(main: MainActivity) {
        // A 100,000-byte temporary file with a repeating byte pattern, so the upload can be
        // compared byte for byte.
        val video = File.createTempFile("lesson", ".mp4").apply { writeBytes(ByteArray(100_000) { it.toByte() }) }
        // The shadow retriever answers only for registered paths, so a frame and a duration are
        // registered for this file.
        ShadowMediaMetadataRetriever.addFrame(video.path, 1, Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888))
        // 65432 ms is expected to be stored as a 65-second lesson, as asserted below.
        ShadowMediaMetadataRetriever.addMetadata(video.path, MediaMetadataRetriever.METADATA_KEY_DURATION, "65432")
        // The user picks the video in the gallery.
        PictureSelectionConfig.listener.onResult(mutableListOf(LocalMedia().apply { realPath = video.path }))
        main.waitFor<VideoUpdateFragment>()
        main.click(R.id.rlCategory)
        main.clickText("健康养生")
        main.clickText("太极")
        main.type(R.id.edtTitle, "太极收势")
        // Until the description is filled in, the create button stays disabled even with a title.
        assertFalse(main.view<View>(R.id.tvCreateVideo).isEnabled)
        main.type(R.id.edtDesc, "收势动作要领")
        until { main.view<View>(R.id.tvCreateVideo).isEnabled }
        // The uploaded cover shows through the app's Glide module, whose disk cache is the folder "Glide".
        until { File(app.cacheDir, "Glide").isDirectory }
        main.click(R.id.tvCreateVideo)
        until { toast() == "课程创建成功" }
        // single() fails if the title matched no stored course or more than one.
        val album = server.state.albums.single { it.title == "太极收势" }
        server.state.albums.remove(album)
        assertEquals(21, album.categoryId)
        assertEquals(65, album.lessons[0].duration)
        assertTrue(album.cover.isNotEmpty())
        assertEquals(video.readBytes().toList(), File(java.net.URI(album.lessons[0].playUrl)).readBytes().toList())
    }

    @Test
    fun myWorksListsMyCoursesAndDeletesOne() {
        // Album 6 is kept so that the finally block can put it back if the delete went through.
        val album = server.state.album(6)!!
        try {
            val main = start()
            main.tab(R.id.menu_mine)
            main.clickText("我的作品")
            main.waitFor<MyCourseFragment>()
            until { main.has("手机摄影技巧") }
            main.clickText("手机摄影技巧")
            main.waitFor<VideoPlaylistFragment>()
            // Returning to the list before deleting also checks that the list reloads.
            main.onBackPressed()
            until { main.has("手机摄影技巧") }
            main.click(R.id.imgDelete)
            until { toast() == "删除成功" }
            assertFalse(main.has("手机摄影技巧"))
            assertTrue(server.state.album(6) == null)
        } finally {
            if (server.state.album(6) == null) server.state.albums.add(album)
        }
    }

    @Test
    fun theFirstGiftVisitShowsTheTutorialThenTheGiftShop() {
        // Marks the tutorial as not yet seen, and entering ControlTeacherFragment is expected to
        // clear the flag again.
        AppInfoUtil.setIsTeacherGift(true)
        val main = start()
        main.tab(R.id.menu_wealth)
        main.click(R.id.viewGift)
        main.waitFor<ControlTeacherFragment>()
        assertFalse(AppInfoUtil.isTeacherGift)
        // Each tap shows the next image; a tap on the last opens the gift shop.
        settle(600)
        // Taps the banner on every poll while the tutorial is on top, and stops once the gift shop
        // replaces it.
        until {
            if (main.top() is ControlTeacherFragment) main.view<View>(R.id.imgTeacherBanner).performClick()
            main.top() is GiftShopFragment
        }
    }

    @Test
    fun myStudentsShowsTheTotalsAndTheStudents() {
        val main = start()
        main.tab(R.id.menu_mine)
        main.clickText("我的学生")
        main.waitFor<StudentListFragment>()
        until { main.has("小陈") }
        assertEquals("1200", main.view<TextView>(R.id.tvTotalExp).text.toString())
        assertEquals("1", main.view<TextView>(R.id.tvVerifyPerson).text.toString())
        assertTrue(main.has("已实名认证"))
        main.click(R.id.tvTotalExpTip)
        until { main.has("经验值=完成实名认证的被邀请人个人*50") }
    }

    @Test
    fun theLevelBadgeOpensTheLevelRules() {
        val main = start()
        main.tab(R.id.menu_mine)
        main.click(R.id.viewLevel)
        main.waitFor<LevelRuleFragment>()
        until { main.has("中级导师") }
        assertTrue(main.has("会员导师：已开通"))
        assertEquals("1200", main.view<TextView>(R.id.tvExp).text.toString())
    }

    @Test
    fun teamActivityShowsMyTeamAndThePlatformBonusRules() {
        val main = start()
        main.tab(R.id.menu_wealth)
        main.click(R.id.viewGroup)
        main.waitFor<ActivationFragment>()
        val students = TestBackend.server.state.codeBindings.count { it.inviterId == "1" } // other tests may add some
        until { main.has("我的学生数：${students}人") }
        assertTrue(main.has("暂未成为宗师"))
        assertTrue(main.has("小陈"))
        main.click(R.id.llTreeBonus)
        main.waitFor<PlatformBonusFragment>()
        until { main.has("什么是平台分红？") }
        assertTrue(main.has("五段宗师"))
        assertTrue(main.has("还没有平台分红记录哦～"))
    }

    @Test
    fun myIncentiveCardsAreListedAndBuyingOneAsksForPayment() {
        // Gives the tutor one card from the catalogue's second entry, dated today, and the finally
        // block removes it again.
        val card = EconomyState.Card(eco.newId(), eco.list("encourages")[1], eco.today())
        eco.wallet(tutor).cards.add(card)
        try {
            val main = start()
            main.tab(R.id.menu_wealth)
            main.click(R.id.viewEncourage)
            main.waitFor<MyEncourageFragment>()
            until { main.has("月激励卡") }
            main.onBackPressed()
            main.click(R.id.tvMyCurrentMB)
            // The buy screen's only caller (MineMBFragment) is unreachable; the graph's MyMB action leads there.
            settle(600)
            main.top().nav().navigateAction(R.id.action_myMBFragment_to_encourageGoodListFragment)
            main.waitFor<EncourageGoodListFragment>()
            until { main.has("周激励卡") }
            main.click(R.id.tvEncourageBuy)
            until { main.has("Alipay") }
            main.click(R.id.tvPay)
            main.waitFor<PayResultFragment>()
            assertTrue(main.has("支付未完成，支付已取消"))
            // The weekly card bought here is order item id 1, kept unpaid because the payment is
            // left at its default answer.
            assertTrue(eco.orders.values.any { it.kind == "encourage" && it.item.get("id").asInt == 1 && !it.paid })
        } finally {
            eco.wallet(tutor).cards.remove(card)
        }
    }

    private fun start(phone: String = "13800000001"): MainActivity {
        // Saves a login for the phone before launch, so that WelcomeActivity finds it.
        TestBackend.saveLogin(phone)
        // Launched as WelcomeActivity starts it, once the server's show-AD flag has arrived.
        Robolectric.buildActivity(WelcomeActivity::class.java, Intent(Intent.ACTION_MAIN)).setup()
        var next: Intent? = null
        // WelcomeActivity starts MainActivity only after the show-ad flag has arrived, so the
        // queue of started intents is polled.
        until { next = shadowOf(app as Application).nextStartedActivity; next != null }
        val main = Robolectric.buildActivity(MainActivity::class.java, next).setup().get()
        // Ready only when the main page tops the nav host and the bottom bar has its menu.
        until { main.top() is MainFragment && main.findViewById<BottomNavigationViewEx>(R.id.mainBottom).menu.size() > 0 }
        return main
    }
}

/**
 * The page currently shown in the nav host. The !! throws if the host has no primary fragment yet,
 * which happens only before navigation starts.
 */
private fun MainActivity.top(): Fragment =
    (supportFragmentManager.findFragmentById(R.id.host_fragment) as NavHostFragment).childFragmentManager.primaryNavigationFragment!!

/**
 * Returns once the top page is of type T, and fails when until runs out of time.
 */
private inline fun <reified T : Fragment> MainActivity.waitFor() = until { top() is T }

/**
 * Flattens the view tree depth first, each parent before its children.
 */
private fun views(v: View): List<View> =
    listOf(v) + ((v as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { views(g.getChildAt(it)) } } ?: emptyList())

/** The views a user sees: shown and at least partly on the screen (not on another page of a pager). */
private fun MainActivity.shown() = views(window.decorView).filter { it.isShown && it.getGlobalVisibleRect(Rect()) }

/**
 * Needs an exact, whole match against the text of a shown TextView.
 */
private fun MainActivity.has(text: String) = shown().any { (it as? TextView)?.text?.toString() == text }

@Suppress("UNCHECKED_CAST")
private fun <T : View> MainActivity.view(id: Int): T = shown().first { it.id == id } as T

/** Taps like a user, after the app's 500 ms guard between navigations. */
private fun MainActivity.click(id: Int) {
    // 600 ms is longer than the app's 500 ms guard, so the tap is not swallowed as a repeat.
    settle(600)
    view<View>(id).performClick()
}

/** Taps the text, or the list row holding it. */
private fun MainActivity.clickText(text: String) {
    settle(600)
    var v: View = shown().first { (it as? TextView)?.text?.toString() == text }
    // Climbs to the nearest ancestor with a click listener. If none has one, the root is clicked.
    while (!v.hasOnClickListeners() && v.parent is View) v = v.parent as View
    v.performClick()
}

/**
 * setText runs the field's text watchers, which is what lets the create button enable itself.
 */
private fun MainActivity.type(id: Int, text: String) = view<EditText>(id).setText(text)

private fun MainActivity.tab(menuId: Int) {
    findViewById<BottomNavigationViewEx>(R.id.mainBottom).selectedItemId = menuId
    // A tab switch is followed by a full second of running, so the selected page can load.
    settle(1000)
}

/** As idleUntil, with room for a busy machine. */
private fun until(done: () -> Boolean) = idleUntil(30000, done)

/** Lets the main looper and the network run for ms of real time. */
private fun settle(ms: Long) {
    // Counts real time and not the looper's clock, which runs faster under idleFor, so the other
    // threads get the full ms.
    val end = System.currentTimeMillis() + ms
    idleUntil { System.currentTimeMillis() >= end }
}

