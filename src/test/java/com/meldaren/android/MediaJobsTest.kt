/*
 * Drives the main activity under Robolectric through the audio album player, the video feed,
 * study-minute rewards and the floating audio mini-player, and checks both the screens and the
 * state the test backend records. Before each test, setUp connects the backend, saves a login,
 * turns ads on and clears this user's collects for the courses the tests collect; it then builds
 * MainActivity and waits for its first navigation page. After each test, tearDown closes the float
 * window, releases the audio player and drops the one purchase a test adds. Screens are reached
 * through go, openAudio and openVideo, which navigate from page(), the primary fragment of the nav
 * host, and then wait until the new screen has content. Views are looked up either inside that
 * page (view, text, click) or anywhere under the decor view (shown, shownText), so popups drawn
 * outside the fragment can be reached as well.
 */
package com.meldaren.android

import android.content.Context
import android.os.Bundle
import android.provider.Settings
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.meldaren.android.dev.App
import com.meldaren.android.dev.data.event.AppViewModel
import com.meldaren.android.dev.ui.activity.MainActivity
import com.meldaren.android.dev.ui.fragment.me.setting.FloatSettingFragment
import com.meldaren.android.dev.ui.fragment.pay.PayCourseFragment
import com.meldaren.android.dev.ui.fragment.show.auido.AudioPlayFragment
import com.meldaren.android.dev.ui.fragment.show.auido.AudioPlayFragmentArgs
import com.meldaren.android.dev.ui.fragment.video.VideoPlaylistFragment
import com.meldaren.android.dev.ui.fragment.video.VideoPlaylistFragmentArgs
import com.meldaren.android.dev.ui.fragment.wealth.MyMBFragment
import com.meldaren.android.dev.util.app.AppInfoUtil
import com.meldaren.android.dev.view.floatwindow.FloatWindowManager
import com.meldaren.android.dev.view.floatwindow.FloatingAudioView
import com.meldaren.backend.BackendServer
import com.meldaren.backend.UserCourse
import com.ximalaya.ting.android.opensdk.model.track.Track
import com.ximalaya.ting.android.opensdk.player.XmPlayerManager
import me.hgj.jetpackmvvm.ext.nav
import me.hgj.jetpackmvvm.ext.navigateAction
import org.junit.After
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
import org.robolectric.shadows.ShadowSettings
import org.robolectric.shadows.ShadowWindowManagerImpl
import org.robolectric.shadow.api.Shadow

/** The audio album, the video feed, MB per study minute and the floating audio mini-player. */
@RunWith(RobolectricTestRunner::class)
class MediaJobsTest {
    private val app = RuntimeEnvironment.getApplication() as App
    /**
     * A getter, so the view model is fetched from the application's provider on every access
     * instead of being captured once when the test object is built.
     */
    private val appViewModel get() = app.getAppViewModelProvider().get(AppViewModel::class.java)
    private lateinit var server: BackendServer
    private lateinit var main: MainActivity
    /**
     * A getter, so every read calls getInstance again after tearDown has released the player. The
     * float-window test copies it into a local so it keeps checking the same instance after
     * closing the window.
     */
    private val player get() = XmPlayerManager.getInstance(app)

    @Before
    fun setUp() {
        server = TestBackend.connect(app)
        // Ads are switched on both in the server state and in isShowAD.
        // theMinuteTaskIsHiddenWithoutAds turns off only the view-model flag.
        server.state.adShow = true
        AppInfoUtil.setFirst(false)
        // With the mini-player off, leaving an album stops playback. The float-window tests turn
        // it back on themselves.
        AppInfoUtil.setIsShowAudioLite(false)
        TestBackend.saveLogin()
        appViewModel.isShowAD.value = true
        // Removes user 1's collects of courses 103, 121 and 122, so each collect assertion depends
        // only on the clicks made in the current run.
        server.state.collects.removeIf { it.userId == "1" && it.courseId in listOf(103L, 121L, 122L) }
        main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        // setup() only starts the activity. Tests need the nav host's first page before page() can
        // be used.
        idleUntil { page() != null }
    }

    @After
    fun tearDown() {
        // Closes any float window left by the mini-player tests, so it cannot show up in the
        // window list of a later test.
        FloatWindowManager.getInstance()!!.dismissWindow(app)
        XmPlayerManager.release()
        // Undoes the purchase that aPaidLessonIsPlayedOnlyOnceBought adds, so course 141 is unpaid
        // again at the start of every test.
        server.state.purchases.removeIf { it.userId == "1" && it.courseId == 141L }
    }

    /**
     * Reads the m_bi balance of the user looked up by this phone number as a Double, so fractional
     * rewards such as +0.5 can be compared.
     */
    private fun mb() = server.state.userByPhone("13800000001")!!.getAsJsonObject("account").get("m_bi").asDouble

    @Test
    fun listenToAnAlbumSwitchTracksChangeSpeedAndCollect() {
        openAudio(1)
        assertEquals("论语精读", text(R.id.tvAblumTitle))
        assertEquals("学而篇", text(R.id.tvSubTitle))
        assertEquals("王老师", text(R.id.tvTeacherName))
        // Skipping ahead is only tried once the first track is actually playing.
        idleUntil { player.isPlaying }
        click(R.id.imgPlayNext)
        idleUntil { text(R.id.tvListPos) == "2/3" }
        assertEquals("为政篇", text(R.id.tvSubTitle))
        click(R.id.tvSpeedMultiple)
        // Row 2 of the speed popup is the one whose label reads "1.5 X", which the next assertion
        // checks.
        pick(R.id.listSpeed, 2)
        assertEquals("1.5 X", text(R.id.tvSpeedMultiple))
        click(R.id.imgAudioList)
        // Row 2 of the track popup is the third track, so the position changes to "3/3".
        pick(R.id.listTracks, 2)
        idleUntil { text(R.id.tvListPos) == "3/3" }
        assertEquals("八佾篇", text(R.id.tvSubTitle))
        click(R.id.imgCollect)
        idleUntil { toast() == "收藏成功" }
        assertTrue(server.state.isCollected("1", 103))
        // Plays are counted before leaving, because leaving the player is what posts a new play
        // record.
        val plays = server.state.plays.size
        click(R.id.imgNivigation)
        // The new record is for course 103 even though the album was opened with id 1. The same
        // course id is used for the collect check above.
        idleUntil { server.state.plays.size > plays }
        assertEquals(103L, server.state.plays.last().courseId)
        // The mini-player was switched off in setUp, so leaving the album must stop the player.
        assertFalse(player.isPlaying)
    }

    @Test
    fun inTheReversedListTheTappedTrackPlays() {
        openAudio(1)
        idleUntil { player.isPlaying }
        click(R.id.imgAudioList)
        idleUntil { shown(R.id.tvSequence) != null }
        // Reverses the track list. Row 0 then becomes the last track in normal order.
        shown(R.id.tvSequence)!!.performClick()
        pick(R.id.listTracks, 0)
        idleUntil { text(R.id.tvSubTitle) == "八佾篇" }
        // Checks the track the player has loaded as well as the title label.
        assertEquals("八佾篇", (player.currSound as Track).trackTitle)
        // Opened again, the list keeps its order and its label says so; a tap turns both back.
        shown(R.id.tvClose)!!.performClick()
        idleUntil { shown(R.id.tvSequence) == null }
        click(R.id.imgAudioList)
        // If a view is still missing, toString() on null gives "null", so the pair cannot match
        // and the wait keeps going until the popup has laid out its first row.
        fun labelAndFirst() = (shown(R.id.tvSequence) as? TextView)?.text.toString() to
            (shown(R.id.listTracks) as? RecyclerView)?.findViewHolderForAdapterPosition(0)?.itemView?.findViewById<TextView>(R.id.tvTitle)?.text.toString()
        idleUntil { labelAndFirst() == "倒序" to "八佾篇" }
        shown(R.id.tvSequence)!!.performClick()
        idleUntil { labelAndFirst() == "顺序" to "学而篇" }
    }

    @Test
    fun anUnknownAlbumShowsTheErrorAndGoesBack() {
        // Album 99 does not exist on the backend. The second argument is the same -1 that
        // openAudio passes.
        go(R.id.action_mainFragment_to_audioPlayFragment, AudioPlayFragmentArgs(99, -1).toBundle())
        idleUntil { toast() == "课程不存在" }
        // After the error toast, the screen has to pop itself off the back stack.
        idleUntil { page() !is AudioPlayFragment }
    }

    @Test
    fun watchTheVideoFeedAndSwipeToTheNextLesson() {
        val feed = openVideo(3)
        idleUntil { feed.mAdapter.data.size > 1 }
        // The feed opened with id 3 starts with the lessons 121, 122 and 123, in that order.
        assertEquals(listOf(121L, 122L, 123L), feed.mAdapter.data.take(3).map { it.id })
        assertEquals("太极入门", (feed.mAdapter.getViewByPosition(0, R.id.tvTitle) as TextView).text.toString())
        val plays = server.state.plays.size
        val list = feed.requireView().findViewById<RecyclerView>(R.id.listVideo)
        list.smoothScrollToPosition(1)
        // Scrolling away from the first item posts a play record for it. The check below expects
        // 121, the id of item 0.
        idleUntil { server.state.plays.size > plays }
        assertEquals(121L, server.state.plays.last().courseId)
        // The more button on item 1 opens a popup that holds the report and collect buttons.
        feed.mAdapter.getViewByPosition(1, R.id.imgVideoMore)!!.performClick()
        idleUntil { shown(R.id.imgReport) != null }
        shown(R.id.imgCollect)!!.performClick()
        idleUntil { toast() == "收藏成功" }
        // The collect is stored under coursesId of item 1, not under its id.
        assertTrue(server.state.isCollected("1", feed.mAdapter.data[1].coursesId.toLong()))
    }

    @Test
    fun theSpeedButtonSpeedsTheVideoAndTheHeartCollectsIt() {
        val feed = openVideo(3)
        val video = feed.mViewModel.mVideoPlayer!!
        idleUntil { video.isPlaying }
        feed.mAdapter.getViewByPosition(0, R.id.tvVideoSpeed)!!.performClick()
        // Row 3 of the speed popup must be faster than 1.5x for the timing check below to pass.
        pick(R.id.listSpeed, 3)
        val (t0, p0) = System.currentTimeMillis() to video.currentPosition
        settle(1000)
        // Over roughly one second of wall time the video position has to advance more than 1.5
        // times the elapsed time. For example, 1000 ms elapsed needs more than 1500 ms of
        // playback.
        assertTrue(video.currentPosition - p0 > 1.5 * (System.currentTimeMillis() - t0))
        feed.mAdapter.getViewByPosition(0, R.id.clickLike)!!.performClick()
        idleUntil { toast() == "收藏成功" }
        // Tapping the heart on item 0 collects lesson 121.
        assertTrue(server.state.isCollected("1", 121))
    }

    @Test
    fun aPaidLessonIsPlayedOnlyOnceBought() {
        openVideo(5)
        idleUntil { shownText("您还没有购买该课程") != null }
        // The buy button navigates, and navigateAction drops a second navigation within 500 ms of
        // the previous one.
        Thread.sleep(600)
        shownText("购买")!!.performClick()
        idleUntil { page() is PayCourseFragment }
        // Video 5 belongs to course 141. The purchase added here is removed again in tearDown.
        server.state.purchases.add(UserCourse("1", 141, "2024-05-01 10:00:00"))
        val feed = openVideo(5)
        idleUntil { feed.mAdapter.data.size == 1 }
        // Waiting a little longer shows the feed stays at one item instead of only passing through
        // it.
        settle(500)
        assertEquals(1, feed.mAdapter.data.size)
    }

    @Test
    fun eachMinuteListenedEarnsMBAndTheTaskOpensMyMB() {
        val audio = openAudio(1)
        // Waits until the minute counter has loaded as "done/10" before reading it.
        idleUntil { text(R.id.tvCompleteInfo).endsWith("/10") }
        // The number before the slash is the count of minutes already done. For example, "3/10"
        // gives 3.
        val done = text(R.id.tvCompleteInfo).substringBefore('/').toInt()
        val before = mb()
        idleUntil { player.isPlaying }
        audio.mViewModel.playTimeCount = 59 // a minute is reported at the next second listened
        idleUntil { text(R.id.tvCompleteInfo) == "${done + 1}/10" }
        // One reported minute has to add at least 0.5 MB to the server balance.
        assertTrue(mb() >= before + 0.5)
        // Sleeps past navigateAction's 500 ms window, because the task view navigates.
        Thread.sleep(600)
        click(R.id.taskMinuteView)
        idleUntil { page() is MyMBFragment }
        // Leaving for My MB stops playback, because the mini-player is off in this test.
        assertFalse(player.isPlaying)
    }

    @Test
    fun theMinuteTaskIsHiddenWithoutAds() {
        // Only the view-model flag changes here. The server's adShow stays true.
        appViewModel.isShowAD.value = false
        openAudio(1)
        // Gives any late visibility change time to happen before the view is checked.
        settle(1000)
        assertEquals(View.GONE, view<View>(R.id.taskMinuteView).visibility)
    }

    @Test
    fun withTheMiniPlayerOnLeavingTheAlbumKeepsPlayingInAFloatWindow() {
        // Robolectric reports overlay permission as granted, so a float window can be added.
        ShadowSettings.setCanDrawOverlays(true)
        go(R.id.action_mainfragment_to_settingFragment)
        idleUntil { view<View?>(R.id.itemFloatSetting) != null }
        Thread.sleep(600)
        click(R.id.itemFloatSetting)
        idleUntil { page() is FloatSettingFragment }
        // The switch writes its state straight into AppInfoUtil, as the next line checks.
        click(R.id.isOpenAudioFloat)
        assertTrue(AppInfoUtil.getIsShowAudioLite())
        // Pops back to the main fragment without removing it, so openAudio can navigate from
        // there.
        page()!!.nav().popBackStack(R.id.mainfragment, false)
        val windows = leaveAlbumIntoFloatWindow()
        val float = windows.views.first { it is FloatingAudioView }
        assertEquals("学而篇", float.findViewById<TextView>(R.id.tvTitle).text.toString())
        // Keeps this instance, because the player getter would call getInstance again.
        val playing = player
        assertTrue(playing.isPlaying)
        float.findViewById<View>(R.id.imgClose).performClick()
        idleUntil { !playing.isPlaying }
        // Closing the float window both stops playback and removes the view from the window
        // manager.
        assertFalse(float in windows.views)
    }

    /** Plays album 1, leaves its player and waits for the floating window; returns the window manager's shadow. */
    private fun leaveAlbumIntoFloatWindow(): ShadowWindowManagerImpl {
        openAudio(1)
        idleUntil { player.isPlaying }
        settle(1500)
        click(R.id.imgNivigation)
        // The shadow of the window manager lists the views added as windows, which is where the
        // float view appears.
        val windows = Shadow.extract<ShadowWindowManagerImpl>(app.getSystemService(Context.WINDOW_SERVICE))
        idleUntil { windows.views.any { it is FloatingAudioView } }
        return windows
    }

    @Test
    fun theFullPlayerReopenedFromTheFloatWindowPlaysOn() {
        ShadowSettings.setCanDrawOverlays(true)
        // Turns the mini-player on directly instead of going through the settings screen.
        AppInfoUtil.setIsShowAudioLite(true)
        val windows = leaveAlbumIntoFloatWindow()
        openAudio(1)
        settle(1500)
        assertTrue(player.isPlaying)
        // The reopened full player uses the same XmPlayerManager instance that played on in the
        // float window.
        assertTrue((page() as AudioPlayFragment).mPlayerManager === player)
    }

    @Test
    fun withoutOverlayPermissionLeavingTheAlbumAsksForIt() {
        // With overlay permission denied, leaving the album has to start the system permission
        // screen instead of a float window.
        ShadowSettings.setCanDrawOverlays(false)
        AppInfoUtil.setIsShowAudioLite(true)
        openAudio(1)
        idleUntil { player.isPlaying }
        click(R.id.imgNivigation)
        var next: android.content.Intent? = null
        // Each nextStartedActivity call takes the next queued intent, so the loop keeps the first
        // one that appears.
        idleUntil { next = shadowOf(app).nextStartedActivity; next != null }
        assertEquals(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, next!!.action)
    }

    // ---- helpers

    private fun page(): Fragment? =
        main.supportFragmentManager.findFragmentById(R.id.host_fragment)?.childFragmentManager?.primaryNavigationFragment

    /** Navigates from the screen on top (navigateAction drops a second navigation within 500 ms). */
    private fun go(action: Int, args: Bundle? = null) {
        // Sleeps past the 500 ms in which navigateAction drops a repeat navigation, since the
        // previous test step may have navigated.
        Thread.sleep(600)
        page()!!.nav().navigateAction(action, args)
    }

    private fun openAudio(id: Long): AudioPlayFragment {
        go(R.id.action_mainFragment_to_audioPlayFragment, AudioPlayFragmentArgs(id, -1).toBundle())
        // The album counts as loaded once its position label starts with "1/", meaning its first
        // track is current.
        idleUntil { (page() as? AudioPlayFragment)?.view?.findViewById<TextView>(R.id.tvListPos)?.text?.startsWith("1/") == true }
        return page() as AudioPlayFragment
    }

    private fun openVideo(id: Long): VideoPlaylistFragment {
        go(R.id.action_to_videoPlaylistFragment, VideoPlaylistFragmentArgs(id, false).toBundle())
        idleUntil { (page() as? VideoPlaylistFragment)?.view != null }
        return page() as VideoPlaylistFragment
    }

    /**
     * The cast is unchecked. T may be nullable, as with view<View?>, so a view that is missing
     * yields null.
     */
    private fun <T : View?> view(id: Int): T = page()!!.requireView().findViewById<View>(id) as T
    private fun text(id: Int) = view<TextView>(id).text.toString()
    private fun click(id: Int) {
        view<View>(id).performClick()
    }

    /**
     * Returns the view and all its descendants in pre-order, depth first.
     */
    private fun all(v: View = main.window.decorView): List<View> =
        listOf(v) + ((v as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { all(g.getChildAt(it)) } } ?: emptyList())

    /**
     * lastOrNull picks the match added last, so a popup's view wins over the same id in the page
     * below it. isShown skips hidden copies.
     */
    private fun shown(id: Int) = all().lastOrNull { it.id == id && it.isShown }
    private fun shownText(text: String) = all().lastOrNull { it is TextView && it.isShown && it.text.toString() == text }

    /** Clicks row [position] of the list [listId] of the popup now showing. */
    private fun pick(listId: Int, position: Int) {
        idleUntil { shown(listId) != null }
        val list = shown(listId) as RecyclerView
        // Scrolls first, so the row at the position is laid out and has a view holder to click.
        list.scrollToPosition(position)
        idleUntil { list.findViewHolderForAdapterPosition(position) != null }
        list.findViewHolderForAdapterPosition(position)!!.itemView.performClick()
        // Leaves time for the popup to react to the tap before the next step.
        settle(300)
    }

    private fun settle(ms: Long) {
        val end = System.currentTimeMillis() + ms
        // Waits real wall time while the helper runs, so scheduled main-thread work can happen.
        idleUntil { System.currentTimeMillis() > end }
    }
}
