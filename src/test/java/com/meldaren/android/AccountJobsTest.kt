/*
 * Robolectric tests that drive the app's real login, invite, settings and account screens by view
 * id. They type into fields, click, wait with idleUntil for replies that arrive later, and check
 * toasts, started activities, the screen on top and the records in BackendServer's state. setUp
 * connects a server for each test; users are added to its state and saveLogin is called before a
 * screen is built. Navigation helpers read the top page as the nav host's primary navigation
 * fragment and wait out the navigation guard before each move.
 */
package com.meldaren.android

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.EditText
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.viewpager2.widget.ViewPager2
import com.luck.picture.lib.PictureSelector
import com.luck.picture.lib.config.PictureSelectionConfig
import com.luck.picture.lib.entity.LocalMedia
import com.luck.picture.lib.tools.DoubleUtils
import com.lxj.xpopup.core.BasePopupView
import com.meldaren.android.dev.App
import com.meldaren.android.dev.ui.activity.InviteActivity
import com.meldaren.android.dev.ui.activity.LoginActivity
import com.meldaren.android.dev.ui.activity.MainActivity
import com.meldaren.android.dev.ui.fragment.base.ResultFragment
import com.meldaren.android.dev.ui.fragment.login.InviteFragment
import com.meldaren.android.dev.ui.fragment.me.MineFragment
import com.meldaren.android.dev.ui.fragment.me.account.AliPayInfoFragment
import com.meldaren.android.dev.ui.fragment.me.account.BankInfoFragment
import com.meldaren.android.dev.ui.fragment.me.account.RealNameFragment
import com.meldaren.android.dev.ui.fragment.me.account.UpdatePhoneFragment
import com.meldaren.android.dev.ui.fragment.me.bind.BindAliPayFragment
import com.meldaren.android.dev.ui.fragment.me.bind.BindBankFragment
import com.meldaren.android.dev.ui.fragment.me.bind.BindRealNameFragment
import com.meldaren.android.dev.ui.fragment.me.setting.PersonFragment
import com.meldaren.android.dev.util.app.AppInfoUtil
import com.meldaren.backend.BackendServer
import com.meldaren.backend.Identity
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
import java.io.File
import java.time.Duration

/** The account jobs, run from where the app reaches them, against the backend stand-in. */
@RunWith(RobolectricTestRunner::class)
class AccountJobsTest {
    /**
     * RuntimeEnvironment returns the application Robolectric built for the test; it has to be an
     * App for this cast.
     */
    private val app = RuntimeEnvironment.getApplication() as App
    private lateinit var server: BackendServer

    @Before
    fun setUp() {
        // @Before runs before each test, so each test works with its own connect() result.
        server = TestBackend.connect(app)
    }

    @Test
    fun j02SmsLoginOfANewPhoneGoesOnToTheInviteScreen() {
        val login = loginScreen()
        login.type(R.id.edtLoginPhone, "13900000021")
        // Asking for a code starts the button's countdown, which the next line checks.
        val code = sentCode(login.window.decorView, "13900000021")
        assertTrue(login.text(R.id.tvGetPhoneCode).endsWith("秒"))
        // Advancing the main looper's clock by 61 s runs past the 60 s countdown, after which the
        // button offers to send again.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(61))
        assertEquals("重新获取", login.text(R.id.tvGetPhoneCode))
        login.type(R.id.edtLoginPhoneCode, code)
        // The login button is already enabled before the agreement is ticked; the agreement is
        // checked when tapping.
        assertTrue(login.view(R.id.tvGoLogin).isEnabled)
        login.check(R.id.checkAgreement)
        login.click(R.id.tvGoLogin)
        // A phone the server did not know goes on to InviteActivity, already logged in.
        assertEquals(InviteActivity::class.java.name, nextStarted().component!!.className)
        assertEquals("13900000021", AppInfoUtil.user!!.phone)
        assertTrue(AppInfoUtil.isLogin)
    }

    @Test
    fun j02LoginRules() {
        val login = loginScreen()
        // With both fields empty the login button starts disabled.
        assertFalse(login.view(R.id.tvGoLogin).isEnabled)
        login.click(R.id.tvGetPhoneCode)
        assertEquals("你还没有输入手机号码", toast())
        login.type(R.id.edtLoginPhone, "12345")
        login.click(R.id.tvGetPhoneCode)
        // A five-digit number is refused before any code is sent.
        assertEquals("电话号码不符合规则", toast())
        login.type(R.id.edtLoginPhone, "13800000003")
        login.type(R.id.edtLoginPhoneCode, "12345")
        // A five-digit code is not enough to enable the button.
        assertFalse(login.view(R.id.tvGoLogin).isEnabled)
        login.type(R.id.edtLoginPhoneCode, "123456")
        login.click(R.id.tvGoLogin)
        // The agreement box is checked when tapping login, before the code is looked at.
        assertEquals("请勾选并同意底部用户协议", toast())
        login.check(R.id.checkAgreement)
        login.click(R.id.tvGoLogin)
        // No code was sent for this phone, so the server refuses it; awaitToast waits for that
        // reply.
        awaitToast("验证码错误")
        assertFalse(AppInfoUtil.isLogin)
        // A code asked for less than 60 s ago keeps counting down when the screen opens again.
        AppInfoUtil.setPhoneCodeTime(System.currentTimeMillis() - 15000)
        // 15 s after the stored request time, the reopened screen still shows the remaining
        // seconds.
        assertTrue(loginScreen().text(R.id.tvGetPhoneCode).endsWith("秒"))
    }

    @Test
    fun j03OneTapLoginIsNotAvailableSoSmsLoginIsUsed() {
        // Granted before the activity is built, so the screen sees it from its first setup.
        shadowOf(app).grantPermissions(Manifest.permission.READ_PHONE_STATE)
        val login = loginScreen()
        idleUntil { true } // the stand-in's "not available" answer arrives
        assertFalse(AppInfoUtil.isLogin)
        login.type(R.id.edtLoginPhone, "13800000001")
        login.type(R.id.edtLoginPhoneCode, sentCode(login.window.decorView, "13800000001"))
        login.check(R.id.checkAgreement)
        login.click(R.id.tvGoLogin)
        // This number reaches MainActivity directly, not the invite screen.
        assertEquals(MainActivity::class.java.name, nextStarted().component!!.className)
    }

    @Test
    fun j04BindTheInvitersCode() {
        newUser("13900000041")
        // setup() takes the activity through create, start, resume and becoming visible.
        val invite = Robolectric.buildActivity(InviteActivity::class.java).setup().get()
        invite.type(R.id.edtInviteCode, "MELD2024")
        // The inviter's name is fetched after the code is typed, so the test waits for it.
        idleUntil { invite.text(R.id.imgInviteName).isNotEmpty() }
        assertEquals("小林", invite.text(R.id.imgInviteName))
        invite.click(R.id.tvByInvite)
        // Binding asks for confirmation in a popup first.
        invite.popup(R.id.tvPositive).click(R.id.tvPositive)
        assertEquals(MainActivity::class.java.name, nextStarted().component!!.className)
        // The server's user record shows the code as bound.
        assertTrue(server.state.userByPhone("13900000041")!!.get("is_bind_code").asBoolean)
    }

    @Test
    fun j04UnknownCodeSkipAndTheWayFromMine() {
        newUser("13900000042")
        val invite = Robolectric.buildActivity(InviteActivity::class.java).setup().get()
        invite.type(R.id.edtInviteCode, "ZZZZZZZZ")
        // An unknown code shows the tip view instead of a name.
        idleUntil { invite.view(R.id.tvInviteTip).isShown }
        invite.click(R.id.tvJump)
        assertEquals(MainActivity::class.java.name, nextStarted().component!!.className)
        // Skipping leaves the account with no inviter.
        assertFalse(AppInfoUtil.isInvite())
        // Mine's avatar leads to the same screen while no code is bound.
        val main = mainScreen()
        assertTrue(main.mine().clickTo(R.id.imgHead) is InviteFragment)
    }

    @Test
    fun j05LogOut() {
        TestBackend.saveLogin()
        // go() follows the action from the main page and returns the settings screen once its view
        // exists.
        val setting = mainScreen().go(R.id.action_mainfragment_to_settingFragment)
        setting.click(R.id.tvLogout)
        assertEquals("退出登录成功", toast())
        assertFalse(AppInfoUtil.isLogin)
        assertEquals(LoginActivity::class.java.name, nextStarted().component!!.className)
    }

    @Test
    fun j05DeleteAccountAsksFirstThenLogsOut() {
        TestBackend.saveLogin()
        val setting = mainScreen().go(R.id.action_mainfragment_to_settingFragment)
        setting.click(R.id.itemLogoutUser)
        // The confirmation popup is attached to the activity's content view, which popup()
        // searches.
        setting.requireActivity().popup(R.id.tvPositive).click(R.id.tvPositive)
        assertEquals("注销账户成功", toast())
        assertFalse(AppInfoUtil.isLogin)
        assertEquals(LoginActivity::class.java.name, nextStarted().component!!.className)
    }

    @Test
    fun j06ChangeNicknameAndAvatar() {
        newUser("13900000061")
        val main = mainScreen()
        main.go(R.id.action_mainfragment_to_settingFragment)
        val person = main.clickTo(R.id.itemPerson) as PersonFragment
        person.click(R.id.itemName)
        // The name dialog is found as the popup holding the name input.
        val dialog = main.popup(R.id.edtNameInput)
        dialog.type(R.id.edtNameInput, "A")
        dialog.click(R.id.tvPositive)
        // The dialog stays open after the refusal, so the same view is typed into again.
        assertEquals("用户名长度必须大于2", toast())
        dialog.type(R.id.edtNameInput, "新名字")
        dialog.click(R.id.tvPositive)
        awaitToast("修改成功")
        assertEquals("新名字", person.text(R.id.tvNickName))
        val user = server.state.userByPhone("13900000061")!!
        assertEquals("新名字", user.get("nickname").asString)
        // Clears the picture selector's double-click guard so the avatar tap opens it.
        pickerReady()
        person.click(R.id.itemAvatar)
        val pick = shadowOf(main).nextStartedActivityForResult
        // The picker's result comes back as RESULT_OK with one compressed photo, in the form the
        // selector returns.
        shadowOf(main).receiveResult(pick.intent, Activity.RESULT_OK, PictureSelector.putIntentResult(arrayListOf(picked())))
        idleUntil { user.get("avatar").asString.isNotEmpty() }
        assertTrue(user.get("avatar").asString.contains("/uploads/avatar/"))
        // Uploading the avatar leaves the nickname set earlier untouched.
        assertEquals("新名字", user.get("nickname").asString)
    }

    @Test
    fun j07ChangeTheBoundPhone() {
        newUser("13900000071")
        val main = accountScreen()
        // From account and security, the phone item opens the screen that verifies the current
        // number.
        val verify = main.clickTo(R.id.itemAccountPhone)
        verify.type(R.id.edtPhone, "13900000071")
        // The code button lives in the fragment's view, so that view is passed as the root.
        verify.type(R.id.edtPhoneCode, sentCode(verify.requireView(), "13900000071"))
        val update = verify.clickTo(R.id.tvNext) as UpdatePhoneFragment
        update.type(R.id.edtPhone, "13900000072")
        update.type(R.id.edtPhoneCode, sentCode(update.requireView(), "13900000072"))
        update.click(R.id.tvChange)
        // Waits until the update screen has left the top before reading the toast.
        idleUntil { main.screen() !is UpdatePhoneFragment }
        assertEquals("绑定成功", toast())
        assertEquals("13900000072", AppInfoUtil.user!!.phone)
        // The new number is stored both locally and on the server.
        assertEquals("13900000072", server.state.userById(AppInfoUtil.user!!.id)!!.get("phone").asString)
    }

    @Test
    fun j07WrongCodeStaysOnVerify() {
        TestBackend.saveLogin()
        val main = accountScreen()
        val verify = main.clickTo(R.id.itemAccountPhone)
        verify.type(R.id.edtPhone, "13800000001")
        // Five digits keep Next disabled; the six-digit wrong code below is sent and refused.
        verify.type(R.id.edtPhoneCode, "00000")
        assertFalse(verify.view(R.id.tvNext).isEnabled)
        verify.type(R.id.edtPhoneCode, "000000")
        verify.click(R.id.tvNext)
        awaitToast("验证码错误")
        // Identity check: the verify fragment itself is still on top.
        assertTrue(main.screen() === verify)
    }

    @Test
    fun j08RealNameVerification() {
        newUser("13900000081")
        val main = accountScreen()
        main.screen()!!.click(R.id.itemAccountAliPay) // not verified: a prompt instead of the Alipay screen
        // Confirming the prompt opens the real-name binding screen.
        val bind = main.popup(R.id.tvPositive).clickTo(main, R.id.tvPositive) as BindRealNameFragment
        bind.type(R.id.edtRealName, "周小新")
        bind.type(R.id.edtIDNumber, "110101199505051234")
        bind.click(R.id.tvCommit)
        // Name and ID pass, so the check stops at the missing front photo.
        assertEquals("缺少身份证正面图像", toast())
        for (photo in listOf(R.id.imgFont, R.id.imgBack)) {
            pickerReady()
            bind.click(photo)
            // The selector's static listener delivers the photo directly, without an activity
            // result as in the avatar test.
            PictureSelectionConfig.listener.onResult(listOf(picked()))
            // Waits for the upload to fill the ViewModel field for the photo just picked.
            idleUntil { (if (photo == R.id.imgFont) bind.mViewModel.isFontImageUrl else bind.mViewModel.isBackImageUrl).isNotEmpty() }
        }
        bind.click(R.id.tvCommit)
        // Submitting shows a popup whose positive button opens RealNameFragment.
        val done = main.popup(R.id.tvPositive).clickTo(main, R.id.tvPositive) as RealNameFragment
        idleUntil { done.text(R.id.tvName).isNotEmpty() }
        assertEquals("周小新", done.text(R.id.tvName))
        // The ID is masked down to its first three characters and its last one.
        assertEquals("110*************4", done.text(R.id.tvCardNo))
        assertTrue(AppInfoUtil.user!!.isVerified)
    }

    @Test
    fun j08FieldRules() {
        newUser("13900000082")
        // Goes straight to the binding screen by its action from the main page.
        val bind = mainScreen().go(R.id.action_mainFragment_to_toRealNameFragment)
        // A one-character name is refused.
        bind.type(R.id.edtRealName, "周")
        bind.click(R.id.tvCommit)
        assertEquals("请输入真实姓名", toast())
        bind.type(R.id.edtRealName, "周小新")
        // An 18-character ID that the screen rejects as badly formatted.
        bind.type(R.id.edtIDNumber, "110101199513051234")
        bind.click(R.id.tvCommit)
        assertEquals("身份证格式不正确", toast())
    }

    @Test
    fun j09BindThenChangeAlipay() {
        verifiedUser("13900000091")
        val main = accountScreen()
        val account = main.screen()!!
        val bind = main.clickTo(R.id.itemAccountAliPay) as BindAliPayFragment
        // The account field is filled in with the user's phone.
        assertEquals("13900000091", bind.text(R.id.edtAliPayNo))
        bind.type(R.id.edtTrueName, "吴小九")
        // A 17-character ID keeps the bind button disabled.
        bind.type(R.id.edtIdNumber, "11010119950505123")
        assertFalse(bind.view(R.id.tvBind).isEnabled)
        bind.type(R.id.edtIdNumber, "110101199505051234")
        bind.click(R.id.tvBind)
        awaitToast("绑定成功")
        // The popup's confirm button returns to the account screen.
        main.popup(R.id.tvSure).clickTo(main, R.id.tvSure)
        // account is still the earlier fragment instance, kept while other pages were on top, so
        // its view now shows the bound account.
        assertEquals("13900000091", account.text(R.id.tvAlipay))
        val info = account.clickTo(R.id.itemAccountAliPay) as AliPayInfoFragment
        // Waits for both the loaded account id and the masked number, which keeps the first three
        // and last four digits.
        idleUntil { info.currentId.isNotEmpty() && info.text(R.id.tvBankNo) == "139****0091" }
        assertTrue(info.clickTo(R.id.tvChangeAlipay) is BindAliPayFragment)
    }

    @Test
    fun j09NameMustMatchTheRealName() {
        verifiedUser("13900000092")
        val main = accountScreen()
        val bind = main.clickTo(R.id.itemAccountAliPay)
        // A name that differs from the identity record verifiedUser stored is refused.
        bind.type(R.id.edtTrueName, "别人")
        bind.type(R.id.edtIdNumber, "110101199505051234")
        bind.click(R.id.tvBind)
        awaitToast("姓名与实名认证信息不一致")
    }

    @Test
    fun j10BindABankCard() {
        verifiedUser("13900000101")
        val main = accountScreen()
        val account = main.screen()!!
        val bind = main.clickTo(R.id.itemAccountBankCard) as BindBankFragment
        bind.type(R.id.edtTrueName, "吴小九")
        bind.type(R.id.edtBankNo, "6222020000000000001")
        // The bank name is filled in from the card number after a reply, so the test waits for it.
        idleUntil { bind.text(R.id.tvBankType) == "中国工商银行" }
        // Binding goes to the result screen, which counts down before going back.
        val result = bind.clickTo(R.id.tvBind) as ResultFragment
        assertEquals("绑定成功", toast())
        assertTrue(result.text(R.id.tvPayResultTwo).endsWith("s 之后，跳转到原来页面"))
        // After the countdown the bind screen is on top again.
        idleUntil { main.screen() === bind }
        // withdrawAccount(id, 2) holds the typed card number.
        assertEquals("6222020000000000001", server.state.withdrawAccount(AppInfoUtil.user!!.id, 2)!!.accountNumber)
        main.go(0) // back to the account screen
        // account was kept while other pages were on top, so its fragment and view are reused.
        val info = account.clickTo(R.id.itemAccountBankCard) as BankInfoFragment
        idleUntil { info.text(R.id.tvBankType) == "中国工商银行" }
        // The card number keeps its first four and last three digits.
        assertEquals("6222************001", info.text(R.id.tvBankNo))
    }

    @Test
    fun j10UnknownBankIsRefused() {
        verifiedUser("13900000102")
        val main = accountScreen()
        val bind = main.clickTo(R.id.itemAccountBankCard)
        bind.type(R.id.edtTrueName, "吴小九")
        bind.type(R.id.edtBankNo, "9999990000000000001")
        bind.click(R.id.tvBind)
        // A card number whose bank cannot be matched is refused at bind time.
        assertEquals("无法匹配开户行，请检查您输入的银行卡号", toast())
    }

    /**
     * A new LoginActivity each call, fully set up.
     */
    private fun loginScreen(): Activity = Robolectric.buildActivity(LoginActivity::class.java).setup().get()

    /** Taps "get code" on this screen and returns the code the stand-in sent to the phone. */
    private fun sentCode(screen: View, phone: String): String {
        // Forgetting the last code means the wait below can only end on a newly sent one.
        server.state.smsCodes.remove(phone)
        screen.click(R.id.tvGetPhoneCode)
        idleUntil { server.smsCode(phone) != null }
        return server.smsCode(phone)!!
    }

    private fun newUser(phone: String) {
        server.state.addUser(phone)
        TestBackend.saveLogin(phone)
    }

    /**
     * Beyond what newUser does, marks the user verified with an invite bound and records the
     * identity that the name and ID checks compare against.
     */
    private fun verifiedUser(phone: String) {
        val user = server.state.addUser(phone)
        user.addProperty("is_verified", true)
        user.addProperty("is_bind_code", true)
        server.state.identities.add(Identity(user.get("id").asString, "吴小九", "110101199505051234"))
        TestBackend.saveLogin(phone)
    }

    /** The picture selector ignores a second open within 800 ms (of its clock, kept across tests). */
    private fun pickerReady() =
        DoubleUtils::class.java.getDeclaredField("lastClickTime").apply { isAccessible = true }.setLong(null, Long.MIN_VALUE / 2)

    /** A picked photo as the picture selector hands it back: compressed, with its file. */
    private fun picked() = LocalMedia().apply {
        // A new temp file with some bytes, so the photo has real content to upload.
        val file = File.createTempFile("pick", ".jpg").apply { writeBytes(ByteArray(64)) }
        isCompressed = true
        compressPath = file.path
    }

    /** Main screen → settings → account and security. */
    private fun accountScreen(): MainActivity =
        mainScreen().also { it.go(R.id.action_mainfragment_to_settingFragment); it.clickTo(R.id.itemAccountSafe) }

    private fun mainScreen(): MainActivity {
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        // A page counts as shown only once its view exists.
        idleUntil { main.screen()?.view != null }
        return main
    }

    private fun nextStarted(): Intent {
        var next: Intent? = null
        // nextStartedActivity takes one intent per call, so polling returns the first activity
        // started after earlier checks.
        idleUntil { next = shadowOf(app as android.app.Application).nextStartedActivity; next != null }
        return next!!
    }
}

/** The screen on top of the nav host. */
private fun MainActivity.screen(): Fragment? =
    supportFragmentManager.findFragmentById(R.id.host_fragment)?.childFragmentManager?.primaryNavigationFragment

/** Follows a nav action from the current screen (0 = back) and waits for the next screen. */
private fun MainActivity.go(action: Int): Fragment {
    Thread.sleep(510) // navigateAction ignores a second navigation within 500 ms
    // Remembered so the wait below can tell when another fragment has become primary.
    val from = screen()!!
    // Action 0 means back, done with navigateUp.
    if (action == 0) from.nav().navigateUp() else from.nav().navigateAction(action)
    idleUntil { screen() !== from && screen()?.view != null }
    return screen()!!
}

/** The Mine tab, shown. */
private fun MainActivity.mine(): Fragment {
    val pager = screen()!!.view(R.id.mainViewpager) as ViewPager2
    // The Mine tab is the last page; false switches without smooth scrolling.
    pager.setCurrentItem(pager.adapter!!.itemCount - 1, false)
    // Waits until the tab's fragment exists and has a view.
    idleUntil { screen()!!.childFragmentManager.fragments.any { it is MineFragment && it.view != null } }
    return screen()!!.childFragmentManager.fragments.first { it is MineFragment }
}

/** Clicks a view that the code wires to a navigation and waits for the next screen. */
private fun Fragment.clickTo(id: Int): Fragment = requireView().clickTo(requireActivity() as MainActivity, id)

private fun MainActivity.clickTo(id: Int): Fragment = screen()!!.clickTo(id)

private fun View.clickTo(main: MainActivity, id: Int): Fragment {
    // Sleeps past navigateAction's 500 ms guard, as go() does, since the click may navigate.
    Thread.sleep(510)
    // May be null before any page is primary; the wait then ends on the first page that has a
    // view.
    val from = main.screen()
    click(id)
    idleUntil { main.screen() !== from && main.screen()?.view != null }
    return main.screen()!!
}

/** The popup shown last over the activity that holds this view. */
private fun Activity.popup(id: Int): View = findViewById<ViewGroup>(android.R.id.content).let { c ->
    (0 until c.childCount).map { c.getChildAt(it) }.last { it is BasePopupView && it.findViewById<View>(id) != null }
}
private fun Activity.view(id: Int): View = window.decorView.view(id)
private fun Fragment.view(id: Int): View = requireView().view(id)
/**
 * Fails naming the id's resource entry and the root view searched.
 */
private fun View.view(id: Int): View = findViewById<View>(id) ?: error("no view ${resources.getResourceEntryName(id)} in $this")
/**
 * Setting isChecked fires the box's change listener.
 */
private fun Activity.check(id: Int) { (view(id) as CheckBox).isChecked = true }
private fun Activity.type(id: Int, text: String) = window.decorView.type(id, text)
private fun Fragment.type(id: Int, text: String) = requireView().type(id, text)
/**
 * setText replaces the whole text and notifies the field's TextWatchers.
 */
private fun View.type(id: Int, text: String) = (view(id) as EditText).setText(text)
private fun Activity.click(id: Int) = window.decorView.click(id)
private fun Fragment.click(id: Int) = requireView().click(id)
/**
 * performClick returns false when no click listener is set, so check() fails on a view with
 * nothing wired to it.
 */
private fun View.click(id: Int) = check(view(id).performClick())
private fun Activity.text(id: Int) = window.decorView.text(id)
private fun Fragment.text(id: Int) = requireView().text(id)
private fun View.text(id: Int) = (view(id) as TextView).text.toString()

/** Waits for this toast; fails showing the latest one. */
private fun awaitToast(text: String) = try {
    // Toasts that follow server replies appear later, so the check is retried.
    idleUntil { toast() == text }
} catch (e: IllegalStateException) {
    assertEquals(text, toast())
}
