package com.meldaren.android

import android.app.Activity
import android.content.Intent
import android.widget.TextView
import org.robolectric.RuntimeEnvironment
import com.ittianyu.bottomnavigationviewex.BottomNavigationViewEx
import com.meldaren.android.dev.App
import com.meldaren.android.dev.ui.activity.LoginActivity
import com.meldaren.android.dev.ui.activity.MainActivity
import com.meldaren.android.dev.ui.activity.WelcomeActivity
import com.meldaren.android.dev.util.app.AppInfoUtil
import com.zhpan.bannerview.BannerViewPager
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The launcher screen, the agreement, the guide and the way on to login or main. */
@RunWith(RobolectricTestRunner::class)
class StartTest {
    private val app = RuntimeEnvironment.getApplication() as App
    private lateinit var server: com.meldaren.backend.BackendServer

    @Before
    fun setUp() {
        server = TestBackend.connect(app)
        // The tab test relies on this starting value: with the flag on, MainActivity is expected
        // to show 4 tabs.
        server.state.adShow = true
    }

    private fun launch(): WelcomeActivity =
        Robolectric.buildActivity(WelcomeActivity::class.java, Intent(Intent.ACTION_MAIN)).setup().get()

    private fun nextStarted(): Intent {
        var next: Intent? = null
        // Polls while the main looper runs, because WelcomeActivity may start its next activity
        // only after a network answer. Each read takes the intent off the queue, so a later call
        // sees only later starts.
        idleUntil { next = shadowOf(app as android.app.Application).nextStartedActivity; next != null }
        return next!!
    }

    @Test
    fun firstRunShowsTheAgreementAndDisagreeingCloses() {
        val welcome = launch()
        val disagree = welcome.window.decorView.findViewById<TextView>(R.id.tvDisAgree)
        assertTrue(disagree.isShown)
        disagree.performClick()
        assertTrue(welcome.isFinishing)
    }

    @Test
    fun agreeingWithNoLoginGoesThroughTheGuideToLogin() {
        val welcome = launch()
        welcome.window.decorView.findViewById<TextView>(R.id.tvAgree).performClick()
        val guide = welcome.findViewById<BannerViewPager<Int>>(R.id.banner_view)
        assertTrue(guide.isShown)
        // Jumps to the third guide page without animation, and the test expects that jump alone to
        // start LoginActivity.
        guide.setCurrentItem(2, false)
        assertEquals(LoginActivity::class.java.name, nextStarted().component!!.className)
        assertTrue(!AppInfoUtil.isFirst)
    }

    private fun mainTabs(): Int {
        launch()
        val intent = nextStarted()
        assertEquals(MainActivity::class.java.name, intent.component!!.className)
        val main: Activity = Robolectric.buildActivity(MainActivity::class.java, intent).setup().get()
        // The bar or its menu can be missing before the layout and the server's answer arrive, so
        // the elvis turns that into 0 and the poll goes on.
        idleUntil { main.findViewById<BottomNavigationViewEx>(R.id.mainBottom)?.menu?.size() ?: 0 > 0 }
        return main.findViewById<BottomNavigationViewEx>(R.id.mainBottom).menu.size()
    }

    @Test
    fun aSavedLoginGoesToMainWhoseTabsFollowTheAdFlag() {
        AppInfoUtil.setFirst(false)
        TestBackend.saveLogin()
        assertEquals(4, mainTabs())
        // mainTabs launches a new WelcomeActivity, so this change is read on the second launch: 4
        // tabs with the flag on, 2 with it off.
        server.state.adShow = false
        assertEquals(2, mainTabs())
    }
}
