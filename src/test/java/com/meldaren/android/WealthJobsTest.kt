/*
 * Robolectric tests that run the app's wealth screens in MainActivity against the in-process
 * TestBackend server and check what a user would see. Eco.login comes first in each test: it
 * connects TestBackend, writes a new user with the requested MB, cash, tutor status and Alipay
 * account into the server state, and saves that login. Eco's screen helpers then start the app
 * from WelcomeActivity and navigate to a screen, returning an EcoApp that taps, types and waits on
 * the views currently shown. Tests check visible texts, toasts and the user's account JSON, which
 * is read back from the server state and also changed directly through Eco.api and payMB.
 */
package com.meldaren.android

import android.content.Intent
import android.os.Bundle
import android.os.Looper
import android.view.KeyEvent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.ittianyu.bottomnavigationviewex.BottomNavigationViewEx
import com.meldaren.android.dev.App
import com.meldaren.android.dev.app.network.NetworkApi
import com.meldaren.android.dev.ui.activity.MainActivity
import com.meldaren.android.dev.ui.activity.WelcomeActivity
import com.meldaren.android.dev.ui.fragment.me.bind.BindAliPayFragment
import com.meldaren.android.dev.ui.fragment.wealth.MyMBFragment
import com.meldaren.android.dev.ui.fragment.wealth.balance.BalanceDetailTabFragment
import com.meldaren.android.dev.ui.fragment.wealth.balance.BalanceSureCodeFragment
import com.meldaren.android.dev.ui.fragment.wealth.balance.BalanceWithdrawFragment
import com.meldaren.android.dev.ui.fragment.wealth.balance.MyNewBalanceFragment
import com.meldaren.android.dev.ui.fragment.wealth.balance.WithdrawResultFragment
import com.meldaren.android.dev.ui.fragment.wealth.gift.GiftShopFragment
import com.meldaren.android.dev.ui.fragment.wealth.gift.MyGiftFragment
import com.meldaren.android.dev.ui.fragment.wealth.history.MBHistoryFragment
import com.meldaren.android.dev.util.app.AppInfoUtil
import com.meldaren.backend.EconomyState
import com.meldaren.backend.WithdrawAccount
import com.raycoarana.codeinputview.CodeInputView
import okhttp3.FormBody
import okhttp3.OkHttpClient
import okhttp3.Request
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.Config
import java.time.Duration

/** The wealth centre, MB, gifts and the cash balance. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "h1500dp")
class WealthJobsTest {

    @Test
    fun wealthTabShowsBalancesPoolAndChart() {
        Eco.login(mb = 350.0, money = 12.5)
        val a = Eco.launch()
        a.tab(2)
        // The wealth tab fills in after the server answers, so the test waits for the cash figure
        // (12.5 shown as ¥12.50) before checking the other texts in one pass.
        a.waitText("¥12.50")
        assertTrue(a.texts().containsAll(listOf("350.00", "我的礼物：0个", "第一期截至2030-12-31", "M币价格走势")))
    }

    @Test
    fun myMBShowsBalanceAndTodaysTreeIncome() {
        Eco.login(mb = 350.0)
        // buy_tree answers with an order whose order_sn payMB then pays in MB, before the check-in
        // call books today's tree income.
        Eco.payMB(Eco.api("api/tree/buy_tree", "tree_id" to "1"), "tree")
        Eco.api("api/tree/today_tree_complete")
        val a = Eco.myMB()
        a.waitText("小树苗打卡收益")
        // 308.00 is the MB the server leaves after the tree payment and the check-in income;
        // "+8.0/8.0M币" and " +8.00M币" (with its leading space) show that income.
        assertTrue(a.texts().containsAll(listOf("308.00", "+8.0/8.0M币", " +8.00M币")))
    }

    @Test
    fun mbHistoryListsIncomeAndExpense() {
        val phone = Eco.login(mb = 350.0)
        // Two 康乃馨 (gift 1) bought with MB make the oldest expense, "兑换礼物 康乃馨x2".
        Eco.payMB(Eco.api("api/gift/buy", "gift_id" to "1", "buy_count" to "2"), "gift")
        // Ten later expenses fill the first page, so that one is on the second.
        val state = TestBackend.server.state
        val eco = EconomyState.of[state]!!
        // The extra expenses go straight into EconomyState under the state's lock, as in
        // Eco.login, and are numbered 0 to 9, so "兑换礼物 9" is the newest.
        synchronized(state) { repeat(10) { eco.spend(state.userByPhone(phone)!!, 1.0, "buy_gift", "兑换礼物 $it") } }
        val a = Eco.myMB()
        a.tap(R.id.tvRight)
        // The income tab opens first and is empty for this user, which is why its empty message
        // appears.
        a.waitOn(MBHistoryFragment::class.java, "还没有收益哦～")
        a.tapText("支出")
        a.waitText("兑换礼物 9")
        // Scrolled to its end, the list loads its second page.
        a.around<RecyclerView>("兑换礼物 9").scrollToPosition(10)
        a.waitText("兑换礼物 康乃馨x2")
        // A pull to refresh loads the list again from its first page.
        val answered = TestBackend.server.answered.get()
        a.pullToRefresh("兑换礼物 康乃馨x2")
        // The count is read before the refresh, so two more answered requests mean the reload has
        // come back.
        idleUntil { TestBackend.server.answered.get() >= answered + 2 }
        a.waitText("兑换礼物 康乃馨x2")
        // The gift row appears once, so the reload left no duplicate of it.
        assertEquals(1, a.texts().count { it == "兑换礼物 康乃馨x2" })
    }

    @Test
    fun oneStepWithdrawTurnsAllMBIntoAlipayCash() {
        val phone = Eco.login(mb = 350.0, money = 12.5, alipay = true)
        val a = Eco.myMB()
        a.tap(R.id.viewOneWithdraw)
        a.waitText("确认提现到支付宝")
        a.tap(R.id.tvOneStepWithdraw)
        // 46.80 is the amount the server reports for this withdrawal; afterwards both the MB and
        // the cash fields are 0, so both went into it.
        a.waitText("46.80")
        assertEquals(0.0, Eco.account(phone).get("m_bi").asDouble, 0.0)
        assertEquals(0.0, Eco.account(phone).get("money").asDouble, 0.0)
        a.tap(R.id.tvWithdrawProgress)
        // The progress link leads to the balance records, where the withdrawal shows as 提现到支付宝.
        a.waitOn(BalanceDetailTabFragment::class.java, "提现到支付宝")
    }

    @Test
    fun oneStepWithdrawSendsNonTutorsToBuyTheMembership() {
        Eco.login(tutor = false)
        val a = Eco.myMB()
        a.tap(R.id.viewOneWithdraw)
        a.waitText("您还不是导师，暂无提现资格！")
        a.tap(R.id.tvOneStepWithdraw)
        // PayTeacherFragment is matched by its class name alone.
        idleUntil { a.screen?.javaClass?.simpleName == "PayTeacherFragment" }
    }

    @Test
    fun exchangingMBForAGiftPaysAndOpensMyGifts() {
        val phone = Eco.login(mb = 350.0)
        val a = Eco.giftShop()
        a.waitText("10.00M币")
        a.tap(R.id.tvExchangeGift)
        a.waitText("需支付10.00M币")
        a.tap(R.id.tvPositive)
        a.waitOn(MyGiftFragment::class.java, "康乃馨")
        assertEquals("购买成功", toast())
        // One 康乃馨 costs 10.00 MB, so 350 − 10 = 340 is left.
        assertEquals(340.0, Eco.account(phone).get("m_bi").asDouble, 0.0)
    }

    @Test
    fun giftShopRefusesNothingChosenAndTooLittleMB() {
        Eco.login(mb = 5.0)
        val a = Eco.giftShop()
        a.waitText("10.00M币")
        // Lowering 康乃馨's count with its minus button leaves nothing chosen for the exchange.
        a.tapIn("康乃馨", R.id.tvSub)
        a.tap(R.id.tvExchangeGift)
        assertEquals("您还没有选择兑换的礼物", toast())
        a.tapIn("康乃馨", R.id.tvAdd)
        // Tapping the 玫瑰花 row itself, not a count button, gives the toast asking for a quantity.
        a.tapIn("玫瑰花")
        assertEquals("您还没有选择礼物的数量", toast())
        a.tap(R.id.tvExchangeGift)
        a.waitText("需支付10.00M币")
        a.tap(R.id.tvPositive)
        // The 5 MB account cannot pay 10.00 MB, and the refusal quoting the balance as 5.00
        // arrives later, so the test waits for it rather than checking at once.
        idleUntil { toast() == "M币不足，当前M币5.00" }
    }

    @Test
    fun cashingOutGiftsAddsTheirValueLessFeeToTheBalance() {
        val phone = Eco.login(mb = 350.0, money = 0.0)
        Eco.payMB(Eco.api("api/gift/buy", "gift_id" to "1", "buy_count" to "3"), "gift")
        val a = Eco.giftShop()
        a.tap(R.id.tvToMyGift)
        a.waitOn(MyGiftFragment::class.java, "康乃馨")
        // Each tap on the 康乃馨 row toggles its selection: selected shows a fee, unselected shows ¥0
        // and disables the cash-out button.
        a.tapIn("康乃馨")
        a.waitText("手续费¥0.06")
        a.tapIn("康乃馨")
        a.waitText("手续费¥0")
        assertFalse(a.views().last { it.id == R.id.tvToBalance }.isEnabled)
        a.tapIn("康乃馨")
        a.waitText("手续费¥0.06")
        a.tap(R.id.tvToBalance)
        // ¥2.94 plus the ¥0.06 fee makes ¥3.00, so the fee is 2% of the selection's value, and
        // 2.94 is what the balance gains from ¥0.
        a.waitText("合计提现¥2.94")
        a.tap(R.id.tvPositive)
        a.waitText("去账户余额")
        assertEquals(2.94, Eco.account(phone).get("money").asDouble, 0.0)
        a.tap(R.id.tvPositive)
        a.waitOn(MyNewBalanceFragment::class.java, "2.94")
    }

    @Test
    fun nonTutorsCannotSelectGiftsToCashOut() {
        Eco.login(mb = 350.0, tutor = false)
        Eco.payMB(Eco.api("api/gift/buy", "gift_id" to "1", "buy_count" to "1"), "gift")
        val a = Eco.giftShop()
        a.tap(R.id.tvToMyGift)
        a.waitText("不可提现！开通导师获得提现特权。")
        a.tapIn("康乃馨")
        // For a non-tutor, tapping a gift adds no fee line, so nothing was selected.
        assertTrue(a.texts().none { it.startsWith("手续费") })
    }

    @Test
    fun smallWithdrawConfirmedBySmsCode() {
        val phone = Eco.login(money = 12.5, alipay = true)
        val a = Eco.balance()
        a.tapIn("10元")
        a.tap(R.id.tvWithDraw)
        a.typeCode(Eco.smsCode(a, phone))
        a.waitOn(WithdrawResultFragment::class.java, "您的提现申请已提交\n预计10分钟内到账")
        // ¥10 taken from ¥12.50 leaves 2.5.
        assertEquals(2.5, Eco.account(phone).get("money").asDouble, 0.0)
    }

    @Test
    fun largeWithdrawShowsItsFeeAndTakesThreeDays() {
        val phone = Eco.login(money = 500.0, alipay = true)
        val a = Eco.balance()
        a.tap(R.id.tvLagerWithDraw)
        a.waitOn(BalanceWithdrawFragment::class.java, "可提现余额 ¥500.0")
        a.type(R.id.edtWithdrawNum, "200")
        // The ¥2.00 fee is 1% of 200 and counted inside it: the balance drops by exactly 200, from
        // 500 to 300.
        a.waitText("当前提现 ¥200 含手续费 ¥2.00")
        a.tap(R.id.tvWithDraw)
        a.typeCode(Eco.smsCode(a, phone))
        a.waitOn(WithdrawResultFragment::class.java, "您的提现申请已提交\n预计3个工作日内到账")
        assertEquals(300.0, Eco.account(phone).get("money").asDouble, 0.0)
    }

    @Test
    fun withdrawTakesNoLoneDecimalPointAndItsAlipayLinkBindsOne() {
        Eco.login(money = 500.0)
        val a = Eco.balance()
        a.tap(R.id.tvLagerWithDraw)
        a.waitOn(BalanceWithdrawFragment::class.java, "尚未绑定支付宝账号")
        a.type(R.id.edtWithdrawNum, ".")
        // A lone decimal point is not an amount, so the withdraw button stays disabled.
        assertFalse(a.views().last { it.id == R.id.tvWithDraw }.isEnabled)
        a.tap(R.id.tvChangeAliAccount)
        a.waitOn(BindAliPayFragment::class.java)
    }

    @Test
    fun withdrawRulesAskForAlipayTutorshipTheMinimumAndTheRightCode() {
        Eco.login(money = 150.0)
        var a = Eco.balance()
        a.tap(R.id.tvWithDraw)
        a.waitText("您还没有绑定支付宝账户")
        // A second login makes a new user, so this part starts from a fresh account that is not a
        // tutor but has Alipay bound.
        val phone = Eco.login(money = 150.0, tutor = false, alipay = true)
        a = Eco.balance()
        a.tap(R.id.tvWithDraw)
        a.waitText("您还不能小额提现，升级导师身份，享小额提现特权。")
        a.tapText("大额提现")
        a.waitOn(BalanceWithdrawFragment::class.java, "可提现余额 ¥150.0")
        a.type(R.id.edtWithdrawNum, "50")
        a.tap(R.id.tvWithDraw)
        // 50 is under the minimum; 120 then passes that check and goes on to the SMS code screen.
        assertEquals("小于最小提现金额", toast())
        a.type(R.id.edtWithdrawNum, "120")
        a.tap(R.id.tvWithDraw)
        // The code is fetched only to wait until it was sent; the typed "000000" is answered with
        // 验证码错误, and the balance stays 150.
        Eco.smsCode(a, phone)
        a.typeCode("000000")
        idleUntil { toast() == "验证码错误" }
        assertEquals(150.0, Eco.account(phone).get("money").asDouble, 0.0)
    }

    @Test
    fun balanceRecordsListIncomeAndExpense() {
        Eco.login(mb = 350.0, money = 0.0)
        Eco.payMB(Eco.api("api/gift/buy", "gift_id" to "2", "buy_count" to "1"), "gift")
        // Selling the bought 玫瑰花 (gift 2) by its user-gift id makes an income record and spends no
        // cash, hence the empty expense tab.
        val gift = Eco.api("api/gift/my_gifts", get = true).getAsJsonObject("data").getAsJsonArray("list")[0]
        Eco.api("api/gift/sell", "user_gift_ids" to gift.asJsonObject.get("id").asString)
        val a = Eco.balance()
        a.tap(R.id.tvBalanceDetail)
        a.waitOn(BalanceDetailTabFragment::class.java, "礼物提现 玫瑰花x1")
        a.tapText("支出")
        a.waitText("您还没有支出记录~")
        // Rebuilt by the system from its saved state (as after the process was ended), each tab keeps its own records.
        a.tapText("收入")
        // The income tab is chosen before saving, so the rebuilt activity must restore that choice
        // along with its records.
        val state = Bundle().also { a.controller.saveInstanceState(it) }
        a.controller.pause().stop().destroy()
        // The rebuilt MainActivity gets the old intent and the saved bundle, as Android does when
        // it recreates an activity.
        val b = EcoApp(Robolectric.buildActivity(MainActivity::class.java, a.activity.intent).setup(state))
        b.waitOn(BalanceDetailTabFragment::class.java, "礼物提现 玫瑰花x1")
    }
}

/** Sets up the backend stand-in and reaches the reward economy's screens as a user would. */
object Eco {
    private val app: App get() = RuntimeEnvironment.getApplication() as App

    /** A new user of the stand-in (so a wallet of its own), logged in as LoginFragment leaves it; returns the phone. */
    fun login(mb: Double = 350.0, money: Double = 12.5, tutor: Boolean = true, alipay: Boolean = false): String {
        val state = TestBackend.connect(app).state
        state.adShow = true
        AppInfoUtil.setFirst(false)
        val phone = synchronized(state) {
            // The phone is "139" plus 10000000 + the user count (3 users give 13910000003), so
            // each login gets a number not yet used as long as users are only added.
            val user = state.addUser("139" + (10000000 + state.users.size))
            if (tutor) {
                user.addProperty("type", 1)
                user.addProperty("teacher_expire_date", "1924991999")
                user.addProperty("is_expire", false)
                user.getAsJsonObject("ex_level").addProperty("level", 1)
            }
            user.getAsJsonObject("account").addProperty("m_bi", mb)
            user.getAsJsonObject("account").addProperty("money", money)
            // The Alipay account is stored against the user's id with a fresh record id from the
            // state.
            if (alipay) state.withdrawAccounts.add(WithdrawAccount(state.newRecordId(), user.get("id").asString, 1, "13912345678", "", "张三"))
            user.get("phone").asString
        }
        TestBackend.saveLogin(phone)
        return phone
    }

    /**
     * Read from the server state on each call; an unknown phone fails on !!.
     */
    fun account(phone: String): JsonObject = TestBackend.server.state.userByPhone(phone)!!.getAsJsonObject("account")

    /** Starts the app from its launcher screen, as with a saved login, up to MainActivity. */
    fun launch(): EcoApp {
        Robolectric.buildActivity(WelcomeActivity::class.java, Intent(Intent.ACTION_MAIN)).setup()
        var next: Intent? = null
        // WelcomeActivity only records the activity it starts under Robolectric, so the test takes
        // that intent and builds MainActivity itself.
        idleUntil { next = shadowOf(app as android.app.Application).nextStartedActivity; next != null }
        val main = Robolectric.buildActivity(MainActivity::class.java, next).setup()
        // Elvis binds before >, so a missing bottom bar counts as 0 items and the wait goes on
        // until the menu has more than three.
        idleUntil { main.get().findViewById<BottomNavigationViewEx>(R.id.mainBottom)?.menu?.size() ?: 0 > 3 }
        return EcoApp(main)
    }

    /** My MB, from the MB balance of the wealth tab. */
    fun myMB() = launch().apply { tab(2); tap(R.id.tvMyCurrentMB); waitOn(MyMBFragment::class.java) }

    /** The gift shop, from the wealth tab once its tutorial has been seen. */
    fun giftShop(): EcoApp {
        AppInfoUtil.setIsTeacherGift(false)
        return launch().apply { tab(2); tap(R.id.viewGift); waitOn(GiftShopFragment::class.java) }
    }

    /** The cash balance, from the wealth tab. */
    fun balance() = launch().apply {
        tab(2)
        tap(R.id.tvDrawMoeny)
        // Either text means the balance screen has loaded, with or without Alipay bound, so this
        // helper suits both kinds of login.
        idleUntil { screen is MyNewBalanceFragment && texts().any { it.startsWith("提现到支付宝账户") || it == "尚未绑定支付宝" } }
    }

    /** The code the confirm screen had sent to this phone. */
    fun smsCode(a: EcoApp, phone: String): String {
        // Both must hold: the confirm screen is showing and the server has a code for this phone,
        // so the !! below cannot fail.
        idleUntil { a.screen is BalanceSureCodeFragment && TestBackend.server.smsCode(phone) != null }
        return TestBackend.server.smsCode(phone)!!
    }

    /** The stand-in's answer to a call made with the saved login (to set up what a user already has). */
    fun api(path: String, vararg form: Pair<String, String>, get: Boolean = false): JsonObject {
        val body = FormBody.Builder().apply { form.forEach { add(it.first, it.second) } }.build()
        // The base URL comes from the system property NetworkApi names, and the saved login's
        // token goes in the token header.
        val request = Request.Builder().url(System.getProperty(NetworkApi.BASE_URL_PROPERTY) + path)
            .header("token", AppInfoUtil.getToken()).apply { if (get) get() else post(body) }.build()
        // A blocking call on the test thread; the body is parsed as one JSON object.
        val answer = JsonParser.parseString(OkHttpClient().newCall(request).execute().body()!!.string()).asJsonObject
        // Any code other than 200 fails the setup, with the whole answer in the message.
        check(answer.get("code").asInt == 200) { answer.toString() }
        return answer
    }

    /**
     * order is an answer whose data holds an order_sn; type names what the order is for, such as
     * "tree" or "gift".
     */
    fun payMB(order: JsonObject, type: String) =
        api("api/pay", "order_sn" to order.getAsJsonObject("data").get("order_sn").asString, "pay_type" to "MB", "type" to type)
}

/** MainActivity as the user sees and touches it: shown views (popups lie over the screen, so the last wins). */
class EcoApp(val controller: ActivityController<MainActivity>) {
    val activity: MainActivity get() = controller.get()

    /** The destination the nav host shows. */
    val screen: Fragment?
        get() = activity.supportFragmentManager.findFragmentById(R.id.host_fragment)?.childFragmentManager?.primaryNavigationFragment

    /**
     * Pre-order walk: a view comes before its children, and a hidden view drops out with its whole
     * subtree, so among several matches the last is the one drawn last.
     */
    fun views(v: View = activity.window.decorView): List<View> = if (!v.isShown) emptyList() else
        listOf(v) + ((v as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { views(g.getChildAt(it)) } } ?: emptyList())

    fun texts() = views().filterIsInstance<TextView>().map { it.text.toString() }

    fun textOf(id: Int) = (views().last { it.id == id } as TextView).text.toString()

    fun waitText(text: String) = idleUntil { texts().contains(text) }

    /**
     * Waits until the nav host shows that destination and, if a text is given, until that text is
     * shown.
     */
    fun waitOn(destination: Class<out Fragment>, text: String? = null) =
        idleUntil { destination.isInstance(screen) && (text == null || texts().contains(text)) }

    fun tab(index: Int) {
        activity.findViewById<BottomNavigationViewEx>(R.id.mainBottom).setCurrentItem(index)
        idleUntil { true }
    }

    fun tap(id: Int) = tap(views().last { it.id == id })

    fun tapText(text: String) = tap(views().last { (it as? TextView)?.text?.toString() == text })

    /** The nearest view of type [T] that holds the view showing this text. */
    inline fun <reified T : View> around(text: String): T {
        var view = views().last { (it as? TextView)?.text?.toString() == text }
        // Climbs the parents until one is a T; reaching the window root without one fails the
        // cast.
        while (view !is T) view = view.parent as View
        return view
    }

    /** Pulls down the list showing this text: its swipe calls the refresh listener. */
    fun pullToRefresh(text: String) {
        val list = around<SwipeRefreshLayout>(text)
        // The private listener is read by reflection and onRefresh is called directly, with no
        // touch gesture, so the layout's own refreshing flag is left as it was.
        val listener = SwipeRefreshLayout::class.java.getDeclaredField("mListener").apply { isAccessible = true }
        (listener.get(list) as SwipeRefreshLayout.OnRefreshListener).onRefresh()
        idleUntil { true }
    }

    /** Taps the list row showing this text, or the view with this id inside it. */
    fun tapIn(rowText: String, id: Int = 0) {
        var row = views().last { (it as? TextView)?.text?.toString() == rowText }
        // Climbs to the RecyclerView's direct child, which is the row; an id missing from the row
        // gives null, and the tap then fails.
        while (row.parent !is RecyclerView) row = row.parent as View
        tap(if (id == 0) row else row.findViewById(id))
    }

    fun type(id: Int, text: String) {
        (views().last { it.id == id } as TextView).text = text
        idleUntil { true }
    }

    /** Types the code key by key into the SMS code view. */
    fun typeCode(code: String) {
        settle()
        val view = views().last { it is CodeInputView }
        for (c in code) {
            // Digit keys have consecutive key codes, so '5' gives KEYCODE_0 + 5, which is
            // KEYCODE_5; only digits are expected.
            val key = KeyEvent.KEYCODE_0 + (c - '0')
            view.onKeyDown(key, KeyEvent(KeyEvent.ACTION_DOWN, key))
            view.onKeyUp(key, KeyEvent(KeyEvent.ACTION_UP, key))
        }
        idleUntil { true }
    }

    private fun tap(view: View) {
        settle()
        view.performClick()
        idleUntil { true }
    }

    /** Lets the screen's delayed work run (0.3 s of its clock) and waits 0.5 s: nav actions ignore quicker ones. */
    private fun settle() {
        // idleFor moves the main looper's clock on by 300 ms and runs what falls due; the sleep
        // lets real time pass, 510 ms so that it is surely over half a second.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300))
        Thread.sleep(510)
    }
}
