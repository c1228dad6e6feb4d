package com.meldaren.android

import com.meldaren.android.dev.ui.fragment.MainFragment
import com.meldaren.android.dev.ui.fragment.wealth.MineMBFragment
import com.meldaren.android.dev.ui.fragment.wealth.MyMBFragment
import com.meldaren.android.dev.ui.fragment.wealth.tree.MyTreeFragment
import com.meldaren.android.dev.ui.fragment.wealth.tree.TreeCenterFragment
import com.meldaren.android.dev.ui.fragment.wealth.tree.TreeShopFragment
import com.meldaren.backend.EconomyState
import me.hgj.jetpackmvvm.ext.nav
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import java.time.LocalDate

/** The tree home, buying saplings, my trees and the tree centre. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "h1500dp")
class TreeJobsTest {

    @Test
    fun dailyCheckInPaysTheTreesIncomeAndLeadsToMyTrees() {
        // Starts from 350 MB, and buying tree 1 through the API costs 50 (the price the shop shows
        // for the small sapling), which leaves 300.
        val phone = Eco.login(mb = 350.0)
        Eco.payMB(Eco.api("api/tree/buy_tree", "tree_id" to "1"), "tree")
        val a = Eco.launch()
        a.tab(1)
        a.waitText("8M币\n来打卡喔")
        a.tap(R.id.tvTodayTaskDesc)
        a.tap(R.id.btnCommit)
        a.waitText("今日收获8.00M币")
        // The stored balance is 300 after the purchase plus the 8 MB paid by today's check-in,
        // which gives 308.
        assertEquals(308.0, Eco.account(phone).get("m_bi").asDouble, 0.0)
        a.waitText("8M币\n明天再来")
        a.tap(R.id.tvTreeDetail)
        a.waitOn(MyTreeFragment::class.java, "今日已打卡")
    }

    @Test
    fun treeTabRecommendsSaplingsUntilOneIsBoughtThenShowsTheCheckIn() {
        Eco.login(mb = 350.0)
        val a = Eco.launch()
        a.tab(1)
        a.waitText("立即购买")
        assertTrue(a.views().none { it.id == R.id.tvTodayTaskDesc })
        a.tapText("立即购买")
        idleUntil { a.views().any { it.id == R.id.tvPositive } }
        a.tap(R.id.tvPositive)
        idleUntil { a.views().any { it.id == R.id.tvTodayTaskDesc } }
        assertTrue(a.views().none { it.id == R.id.xBannerRecommend })
    }

    @Test
    fun treesEndingAtCheckInOrClosedByTheSystemShowTheirHarvest() {
        val phone = Eco.login(mb = 350.0)
        // Planted 6 days ago with its first 6 days checked in, so today's check-in is its seventh.
        // The expected 56.00 equals seven check-ins at the 8 a day seen in the first test.
        plant(phone, daysAgo = 6, checkedIn = 6)
        // The tree with announced false is the one whose automatic harvest the launch is expected
        // to report before the tab is opened.
        plant(phone, daysAgo = 9, checkedIn = 2, announced = false)
        val a = Eco.launch()
        // This text comes up on its own after launch, with no tap, and has to be closed before the
        // tree tab can be used.
        a.waitText("系统已自动收割")
        assertTrue(a.texts().contains("未打卡5天"))
        a.tap(R.id.imgClose)
        a.tab(1)
        a.tap(R.id.tvTodayTaskDesc)
        a.tap(R.id.btnCommit)
        a.waitText("全部打卡，共收获56.00M币")
        a.tap(R.id.tvMbDetail)
        a.waitOn(MyMBFragment::class.java)
    }

    @Test
    fun buyingASaplingWithMBPlantsIt() {
        val phone = Eco.login(mb = 350.0)
        val a = Eco.myMB()
        a.tap(R.id.tvBuyTree)
        a.waitOn(TreeShopFragment::class.java, "苹果树 0/2")
        a.tapIn("苹果树 0/2", R.id.tvSeeDetail)
        a.waitText("20活跃度")
        a.tap(R.id.imgClose)
        a.tapIn("苹果树 0/2", R.id.tvTreeBuy)
        // The apple tree costs 200, so paying from 350 leaves the 150 checked below, and the count
        // changes from 0/2 to 1/2.
        a.waitText("需支付200.00M币")
        a.tap(R.id.tvPositive)
        a.waitText("种植成功")
        assertEquals(150.0, Eco.account(phone).get("m_bi").asDouble, 0.0)
        a.waitText("苹果树 1/2")
    }

    @Test
    fun notEnoughMBForASaplingOffersACourse() {
        // 20 MB is below the sapling's price of 50, so confirming the payment brings up the course
        // offer and not a purchase.
        Eco.login(mb = 20.0)
        val a = Eco.myMB()
        a.tap(R.id.tvBuyTree)
        a.waitOn(TreeShopFragment::class.java, "小树苗 0/3")
        a.tapIn("小树苗 0/3", R.id.tvTreeBuy)
        a.waitText("需支付50.00M币")
        a.tap(R.id.tvPositive)
        idleUntil { a.views().any { it.id == R.id.tvBuyCourse } }
        a.tap(R.id.tvBuyCourse)
        a.waitOn(MyMBFragment::class.java)
    }

    @Test
    fun myTreesShowGrowingAndEndedTrees() {
        val phone = Eco.login(mb = 350.0)
        Eco.payMB(Eco.api("api/tree/buy_tree", "tree_id" to "2"), "tree")
        // Planted 20 days ago with only 7 check-ins, this tree is expected under the history tab
        // as ended, while the bought tree 2 is listed as growing.
        plant(phone, daysAgo = 20, checkedIn = 7)
        val a = Eco.launch()
        a.tab(1)
        a.tap(R.id.tvClockDetail)
        // Waits for the screen and its texts together, since the tree list loads only after the
        // page is already open.
        idleUntil { a.screen is MyTreeFragment && a.texts().containsAll(listOf("今日预估奖励 (M币) 15.00", "苹果树")) }
        assertTrue(a.texts().containsAll(listOf("今日待打卡", "剩余15天")))
        a.tapText("历史树苗")
        a.waitText("小树苗")
        assertTrue(a.texts().contains("已到期"))
    }

    @Test
    fun treeCentreReachedFromMineMBShowsTeamAndTrees() {
        val phone = Eco.login(mb = 350.0)
        Eco.payMB(Eco.api("api/tree/buy_tree", "tree_id" to "1"), "tree")
        val a = Eco.launch()
        // Nothing in the app navigates to mineMBFragment: it is opened by its destination id.
        (a.screen as MainFragment).nav().navigate(R.id.mineMBFragment)
        // 300.0 is the balance after the 50 MB purchase from 350.
        a.waitOn(MineMBFragment::class.java, "300.0")
        a.tap(R.id.tvTreeEarn)
        a.waitOn(TreeCenterFragment::class.java, "小树苗")
        assertEquals("1", a.textOf(R.id.tvTreeNum))
        a.tap(R.id.viewImageRight)
        a.waitOn(TreeShopFragment::class.java)
        a.tap(R.id.tvRight)
        a.waitOn(TreeCenterFragment::class.java)
    }

    /** A small tree planted some days ago and checked in on its first days (as the days passed). */
    private fun plant(phone: String, daysAgo: Long, checkedIn: Int, announced: Boolean = true) {
        val state = TestBackend.server.state
        synchronized(state) {
            val eco = EconomyState.of[state]!!
            val start = LocalDate.now().minusDays(daysAgo)
            eco.wallet(state.userByPhone(phone)!!).trees.add(EconomyState.Planted(eco.newId(), eco.trees[0], start).also { t ->
                repeat(checkedIn) { t.done.add(start.plusDays(it.toLong())) }
                t.announced = announced
            })
        }
    }
}
