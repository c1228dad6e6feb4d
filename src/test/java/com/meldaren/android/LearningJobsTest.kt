package com.meldaren.android

import android.app.Activity
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.navigation.Navigation
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.ittianyu.bottomnavigationviewex.BottomNavigationViewEx
import com.meldaren.android.dev.App
import com.meldaren.android.dev.data.event.AppViewModel
import com.meldaren.android.dev.ui.activity.MainActivity
import com.meldaren.android.dev.ui.fragment.home.HomeFragment
import com.meldaren.android.dev.ui.fragment.home.view.MyViewPager
import com.meldaren.android.dev.ui.fragment.show.auido.AudioPlayFragmentArgs
import com.meldaren.android.dev.ui.fragment.video.VideoPlaylistFragmentArgs
import com.meldaren.android.dev.ui.fragment.web.WebFragmentArgs
import com.meldaren.android.dev.util.app.AppInfoUtil
import com.meldaren.backend.Banner
import com.stx.xhb.androidx.XBanner
import me.hgj.jetpackmvvm.state.ResultState
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import org.robolectric.Shadows.shadowOf
import java.time.Duration
import java.time.LocalDate

/** Home feed, catalogue, history, collection, report, purchases, analytics, quotes, ticker. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h1400dp")
class LearningJobsTest : JobScreens() {
    /** Album titles of these categories, least played first. */
    private fun byPlays(vararg categories: Int) =
        server.state.albums.filter { it.categoryId in categories }.sortedBy { it.playCount }.map { it.title }

    /**
     * Covers the feed item, which opens the audio player for its album, and the subject, which
     * opens the video playlist for its lesson.
     */
    @Test
    fun homeShowsTheNewsAndTheFeedWhoseItemsAndSubjectsOpenThePlayers() {
        val main = launchMain()
        // The news line is already there when launchMain returns, so it needs no wait.
        assertTrue(main.shownTexts().any { it.startsWith("用户小林 完成了今日学习") })
        idleUntil { "论语精读" in main.shownTexts() }
        main.tap("论语精读")
        assertEquals(R.id.audioPlayFragment, dest(main))
        assertEquals(1L, AudioPlayFragmentArgs.fromBundle(args(main)).collectId)
        main.back()
        main.tap("养生专题")
        idleUntil { "起势" in main.shownTexts() }
        main.tap("起势")
        assertEquals(R.id.videoPlaylistFragment, dest(main))
        assertEquals(3L, VideoPlaylistFragmentArgs.fromBundle(args(main)).childId)
    }

    /** A banner jumps by its type: 3 a video course, 5 the course-buy tab. */
    @Test
    fun bannersJumpByTheirType() {
        // Adds a type-5 banner in the "under_top" slot. The finally block removes it by id 99 even
        // when an assertion fails.
        synchronized(server.state) { server.state.banners.add(Banner(99, "under_top", "买课", "", 5, "")) }
        try {
            val main = launchMain()
            fun tapBanner(banner: Int) {
                // XBanner's first child is its ViewPager2, and the pager's first child is the
                // RecyclerView that holds its pages.
                val pager = main.findViewById<XBanner>(banner).getChildAt(0) as ViewPager2
                val pages = pager.getChildAt(0) as RecyclerView
                gap()
                // The banner pages by itself: back to the first page, once its data has come.
                idleUntil { pager.setCurrentItem(0, false); pages.findViewHolderForAdapterPosition(0) != null }
                pages.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
                settle(300)
            }
            tapBanner(R.id.xbanner)
            assertEquals(R.id.videoPlaylistFragment, dest(main))
            assertEquals(3L, VideoPlaylistFragmentArgs.fromBundle(args(main)).childId)
            main.back()
            tapBanner(R.id.xbanner2)
            // The type-5 banner moves the bottom pager to item 1, not to a new destination.
            assertEquals(1, main.findViewById<MyViewPager>(R.id.viewBottomPager).currentItem)
        } finally {
            synchronized(server.state) { server.state.banners.removeIf { it.id == 99 } }
        }
    }

    @Test
    fun catalogueListsTheAlbumsOfTheChosenCategoryTypeAndOrder() {
        val main = launchMain()
        main.click(R.id.imgCategory)
        // The first category opens with children 11 and 12, listed least played first.
        idleUntil { main.listTexts(R.id.rightDataList, R.id.tvTitle) == byPlays(11, 12) }
        assertEquals(listOf("论语", "诗词"), main.listTexts(R.id.listChildCategory, R.id.tvChildCategory))
        main.tap("健康养生")
        idleUntil { main.listTexts(R.id.rightDataList, R.id.tvTitle) == byPlays(21, 22) }
        // Every album shows the free label except the one that has a price.
        assertEquals(byPlays(21, 22).map { if (it == "八段锦精讲") "" else "免费" }, main.listTexts(R.id.rightDataList, R.id.tvOrginPrice))
        // Switching the order reverses the list to most played first.
        main.click(R.id.tvHotDesc)
        idleUntil { main.listTexts(R.id.rightDataList, R.id.tvTitle) == byPlays(21, 22).reversed() }
        main.tap("饮食")
        idleUntil { main.listTexts(R.id.rightDataList, R.id.tvTitle) == listOf("四季养生食谱") }
        main.click(R.id.tvAllChildCategory)
        main.click(R.id.tvTypeAudio)
        // This category has no audio albums, so the audio filter empties the list.
        idleUntil { main.listTexts(R.id.rightDataList, R.id.tvTitle).isEmpty() }
        main.click(R.id.tvTypeVideo)
        idleUntil { "八段锦精讲" in main.listTexts(R.id.rightDataList, R.id.tvTitle) }
        main.tap("八段锦精讲")
        assertEquals(R.id.videoPlaylistFragment, dest(main))
        assertEquals(VideoPlaylistFragmentArgs(5, true), VideoPlaylistFragmentArgs.fromBundle(args(main)))
    }

    /** Opens an album from the home feed's recommended list and waits for its tracks. */
    private fun openAudio(main: Activity, title: String) {
        idleUntil { title in main.shownTexts() }
        main.tap(title)
        idleUntil { appViewModel.audioData?.currentSound != null }
    }

    @Test
    fun aPlayedAlbumIsListedInTodaysHistoryAndCanBeDeleted() {
        // Clearing every history means the "today" group can only hold this test's play.
        synchronized(server.state) { server.state.histories.clear() }
        val main = launchMain()
        openAudio(main, "论语精读")
        main.back()
        // Leaving the player is what makes the server record course 101 for this user.
        idleUntil { server.state.histories.any { it.userId == "1" && it.courseId == 101L } }
        openMine(main, "播放历史")
        idleUntil { "今天" in main.shownTexts() }
        assertTrue("学而篇" in main.shownTexts())
        // Edit, select all, delete, then confirm in the dialog.
        main.tap("编辑")
        main.click(R.id.tvCheckAll)
        main.click(R.id.tvDelete)
        main.click(R.id.tvPositive)
        idleUntil { "还没有浏览记录～" in main.shownTexts() }
        assertTrue(server.state.histories.none { it.userId == "1" })
    }

    @Test
    fun aLessonCollectedInThePlayerIsInTheCollectionUntilDeleted() {
        synchronized(server.state) { server.state.collects.clear() }
        val main = launchMain()
        openAudio(main, "唐诗三百首")
        main.click(R.id.imgCollect)
        idleUntil { server.state.collects.any { it.userId == "1" && it.courseId == 111L } }
        main.back()
        openMine(main, "收藏单")
        idleUntil { "静夜思" in main.shownTexts() }
        main.tap("编辑")
        main.click(R.id.imgCheck)
        // The delete button counts the checked rows, here one.
        assertEquals("删除(1)", main.findViewById<TextView>(R.id.tvDelete).text.toString())
        main.click(R.id.tvDelete)
        main.click(R.id.tvPositive)
        idleUntil { "还没有浏览记录～" in main.shownTexts() }
        assertTrue(server.state.collects.none { it.userId == "1" })
    }

    @Test
    fun purchasedCoursesAreListedAndOpenTheirPlayer() {
        // Notes whether the purchase existed before, so the finally block removes it only if this
        // test granted it.
        val had = server.state.isBought("1", 141)
        synchronized(server.state) { server.state.grantCourse("1", 141) }
        try {
            val main = launchMain()
            openMine(main, "购买作品")
            idleUntil { "八段锦完整跟练" in main.shownTexts() }
            main.tap("八段锦完整跟练")
            assertEquals(R.id.videoPlaylistFragment, dest(main))
            assertEquals(VideoPlaylistFragmentArgs(5, true), VideoPlaylistFragmentArgs.fromBundle(args(main)))
        } finally {
            if (!had) synchronized(server.state) { server.state.purchases.removeIf { it.userId == "1" && it.courseId == 141L } }
        }
    }

    @Test
    fun studyAnalyticsShowTheCountsAndTheMonthArrowsMove() {
        val main = launchMain()
        openMine(main, "学习分析")
        // The best-streak text comes last, so the other counters are filled once it shows.
        idleUntil { main.findViewById<TextView>(R.id.tvStudyContinueBest)?.text == "最佳纪录连续3天" }
        val plays = server.state.plays.filter { it.userId == "1" }
        // Total days is the number of distinct dates among this user's plays, taken from the first
        // 10 characters of `at`; two plays on one date and one on another give "2".
        assertEquals(plays.map { it.at.take(10) }.distinct().size.toString(), main.findViewById<TextView>(R.id.tvTotalDay).text)
        val month = LocalDate.now().minusMonths(1)
        main.click(R.id.imgMonthLeft)
        // The label has no zero padding, so the month before today in January reads as the
        // previous year with 12.
        assertEquals("${month.year}年${month.monthValue}月", main.findViewById<TextView>(R.id.tvMonthDesc).text)
    }

    @Test
    fun theDailyQuoteShowsOnceADayAndJoinsTheCollection() {
        // With no collected quotes the login reward is offered again.
        synchronized(server.state) { server.state.wisdomsGot.removeIf { it.userId == "1" } }
        var main = launchMain()
        idleUntil { "登录成功，恭喜你获得" in main.shownTexts() }
        assertTrue("学而时习之，不亦说乎" in main.shownTexts())
        main.click(R.id.tvObtain)
        // A second launch on the same day must not offer the quote again.
        main = launchMain()
        awaitHomeQuote(main)
        assertFalse("登录成功，恭喜你获得" in main.shownTexts())
        openMine(main, "赠言集")
        idleUntil { "已收集1条赠言" in main.shownTexts() }
        assertTrue("学而时习之，不亦说乎" in main.shownTexts())
    }

    @Test
    fun theTickerShowsTheServersMessageAndOpensItsPage() {
        // `notice` is the live JSON object in server.state. Its original h5_url is kept and put
        // back in the finally block.
        val notice = server.state.notice
        val url = notice.get("h5_url")
        synchronized(server.state) { notice.addProperty("h5_url", "https://portal.example/#/news") }
        try {
            // Launched without launchMain, because the ticker needs no home list.
            val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
            idleUntil { main.findViewById<TextView>(R.id.tvName).text == notice.get("title").asString }
            // The ticker text is every part's msg joined with no separator.
            val parts = notice.getAsJsonArray("message").joinToString("") { it.asJsonObject.get("msg").asString }
            assertEquals(parts, main.findViewById<TextView>(R.id.tvContent).text.toString())
            gap()
            main.findViewById<View>(R.id.viewMessage).performClick()
            assertEquals(R.id.webFragment, dest(main))
            assertEquals("https://portal.example/#/news", WebFragmentArgs.fromBundle(args(main)).url)
        } finally {
            synchronized(server.state) { notice.add("h5_url", url) }
        }
    }

    @Test
    fun aVideoIsReportedFromItsMoreMenuAndOtherNeedsADescription() {
        val main = launchMain()
        idleUntil { "太极入门" in main.shownTexts() }
        main.tap("太极入门")
        // The more button appears only once the video player has loaded.
        idleUntil { views(main.window.decorView).any { it.id == R.id.imgVideoMore && it.isShown } }
        main.click(R.id.imgVideoMore)
        main.click(R.id.imgReport)
        idleUntil { "其他" in main.shownTexts() }
        main.tap("其他")
        val commit = main.findViewById<TextView>(R.id.tvCommit)
        assertFalse(commit.isEnabled)
        main.findViewById<EditText>(R.id.edtDesc).setText("标题与内容不符")
        assertTrue(commit.isEnabled)
        main.click(R.id.tvCommit)
        idleUntil { toast() == "举报成功，我们会尽快处理" }
        // After a successful report the app is back on the video playlist.
        assertEquals(R.id.videoPlaylistFragment, dest(main))
        val report = server.state.reports.last()
        // The last report holds the course id, the chosen reason and the typed description.
        assertEquals(listOf(121L, "其他", "标题与内容不符"), listOf(report["courses_id"], report["report"], report["description"]))
    }

    /** A list the server refuses (the login has expired) shows the server's message and closes. */
    @Test
    fun aRefusedListShowsTheServersMessageAndCloses() {
        val main = launchMain()
        // The token is dropped after launch, so only the list opened next is refused.
        synchronized(server.state) { server.state.forgetToken(AppInfoUtil.getToken()) }
        openMine(main, "播放历史")
        idleUntil { toast() == "请先登录" }
        assertEquals(R.id.mainfragment, dest(main))
    }
}

/** Screen helpers of LearningJobsTest and InviteJobsTest: the main screen with a saved login, taps and texts. */
open class JobScreens {
    /**
     * The Robolectric application of the current test.
     */
    protected val app = RuntimeEnvironment.getApplication() as App
    /**
     * A getter, so every access asks the provider again.
     */
    protected val appViewModel get() = app.appViewModelProvider.get(AppViewModel::class.java)
    /**
     * Set in connect before each test.
     */
    protected lateinit var server: com.meldaren.backend.BackendServer

    @Before
    fun connect() {
        server = TestBackend.connect(app)
        // Marks the app as past its first launch.
        AppInfoUtil.setFirst(false)
        TestBackend.saveLogin()
        appViewModel.isShowAD.value = true
        // Clears the recommend cursor, so the home feed's paging restarts in every test.
        synchronized(server.state) { server.state.recommendCursor.clear() }
        // Setting lastTap to now makes the first tap of each test wait the full gap.
        lastTap = System.currentTimeMillis()
    }

    /**
     * Throws if the nav graph has no current destination.
     */
    fun dest(main: Activity) = main.navc.currentDestination!!.id
    fun args(main: Activity) = main.navc.currentBackStackEntry!!.arguments!!

    /** Waits until the home screen has had its answer about today's quote. */
    fun awaitHomeQuote(main: MainActivity) {
        // The host fragment's first child is the main fragment, and the HomeFragment is among that
        // fragment's children.
        val mainFragment = main.supportFragmentManager.findFragmentById(R.id.host_fragment)!!.childFragmentManager.fragments[0]
        val home = mainFragment.childFragmentManager.fragments.filterIsInstance<HomeFragment>().first()
        // Done when resultWisdom holds a value other than Loading; a null value counts as not yet
        // answered.
        idleUntil { home.requestWisdom.resultWisdom.value?.let { it !is ResultState.Loading } ?: false }
    }

    fun openMine(main: Activity, entry: String) {
        // Index 3 is the fourth tab, where the entries of openMine live.
        main.findViewById<BottomNavigationViewEx>(R.id.mainBottom).setCurrentItem(3)
        settle(300)
        main.tap(entry)
    }

    fun launchMain(): MainActivity {
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        // The elvis binds tighter than `>`, so a missing list counts as 0 rows and the wait goes
        // on.
        idleUntil { main.findViewById<RecyclerView>(R.id.listHome)?.childCount ?: 0 > 0 }
        return main
    }

    val Activity.navc get() = Navigation.findNavController(this, R.id.host_fragment)

    /**
     * Loops on real time. Each pass advances the looper's clock by 50 ms and sleeps 20 ms, so the
     * app's clock runs ahead: settle(300) makes at most 15 passes, up to 750 ms of app time. A
     * zero or negative ms returns at once.
     */
    fun settle(ms: Long) {
        val end = System.currentTimeMillis() + ms
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            Thread.sleep(20)
        }
    }

    /**
     * Lists the view tree depth first, each parent before its children, so "first" in the helpers
     * below means the topmost match.
     */
    fun views(view: View): List<View> =
        listOf(view) + ((view as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { views(g.getChildAt(it)) } } ?: emptyList())

    /**
     * Blank texts are kept, so callers can compare whole lists.
     */
    fun Activity.shownTexts(): List<String> =
        views(window.decorView).filter { it.isShown && it is TextView }.map { (it as TextView).text.toString() }

    /** Clicks the shown text's nearest ancestor (or itself) that has a click listener. */
    fun Activity.tap(text: String) {
        gap()
        var v: View = views(window.decorView).first { it.isShown && (it as? TextView)?.text?.toString() == text }
        // Walks up to the nearest clickable ancestor. If there is none, the cast fails at the top
        // of the tree, because the decor view's parent is not a View.
        while (!v.hasOnClickListeners()) v = v.parent as View
        v.performClick()
        settle(300)
    }

    /** The app ignores a navigation within 500 ms of the last one (in any test), as a double tap. */
    fun gap() {
        // Waits out whatever remains of 550 ms since the last tap. With the last tap 200 ms ago it
        // waits 350 ms; past 550 ms, settle gets a negative value and returns at once.
        settle(550 - (System.currentTimeMillis() - lastTap))
        lastTap = System.currentTimeMillis()
    }

    fun Activity.back() {
        // Pops the nav back stack directly rather than sending a system back press.
        navc.popBackStack()
        settle(500)
    }

    fun Activity.click(id: Int) {
        gap()
        // The first shown view with this id in tree order, so the first list row when several rows
        // share the id.
        views(window.decorView).first { it.id == id && it.isShown }.performClick()
        settle(300)
    }

    /** The texts of the views with this id in the shown list's rows. */
    fun Activity.listTexts(list: Int, text: Int): List<String> =
        views(views(window.decorView).first { it.id == list && it.isShown }).filter { it.id == text }.map { (it as TextView).text.toString() }

    companion object {
        /**
         * Lives in the companion because JUnit creates a new instance for every test, so the gap
         * holds from one test to the next.
         */
        private var lastTap = 0L
    }
}
