package com.meldaren.android

import android.app.Activity
import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import org.robolectric.RuntimeEnvironment
import androidx.viewpager2.widget.ViewPager2
import com.meldaren.android.dev.App
import com.meldaren.android.dev.ui.activity.WelcomeActivity
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.android.controller.ActivityController
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

/**
 * The start command's host (README: "Start"), not a test: Surefire runs it only when named with
 * -Dtest=AppHost. It starts the backend stand-in, launches WelcomeActivity as the launcher would,
 * lets the main looper run, starts, covers and ends activities as the system does, and prints the
 * visible texts of every screen once it has settled. -Dapp.steps="a;b;..." plays a user's input after the first screen:
 * tap:<visible text>, type:<view id name>=<text> ({sms:<phone>} is the code the stand-in sent),
 * swipe (next page of the pager on screen), restart (launch the app again, keeping its data).
 */
@RunWith(RobolectricTestRunner::class)
class AppHost {
    private val app = RuntimeEnvironment.getApplication() as App
    private val server = TestBackend.connect(app)

    /** The task's activities, the top last: only the top is resumed, those below are stopped. */
    private val stack = ArrayList<ActivityController<out Activity>>()

    @Test
    fun run() {
        println("Backend stand-in: " + System.getProperty("meldaren.api.url"))
        launch()
        settle()
        for (step in System.getProperty("app.steps", "").split(';').map { it.trim() }.filter { it.isNotEmpty() }) {
            println("\n> $step")
            val activity = stack.last().get()
            val root = activity.window.decorView
            when {
                step.startsWith("tap:") -> views(root).first { it.isShown && (it as? TextView)?.text?.toString() == step.substring(4) }.performClick()
                step.startsWith("type:") -> {
                    val (name, text) = step.substring(5).split('=', limit = 2)
                    val id = activity.resources.getIdentifier(name, "id", activity.packageName)
                    root.findViewById<EditText>(id).setText(Regex("\\{sms:(\\d+)\\}").replace(text) { server.smsCode(it.groupValues[1]) ?: "" })
                }
                step == "swipe" -> views(root).filterIsInstance<ViewPager2>().first { it.isShown }.let { it.currentItem = it.currentItem + 1 }
                step == "restart" -> launch()
            }
            settle()
        }
    }

    /** Launches the app as the launcher would, after closing what runs (its saved data stays). */
    private fun launch() {
        while (stack.isNotEmpty()) close(stack.last())
        val intent = Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setClass(app, WelcomeActivity::class.java)
        stack.add(Robolectric.buildActivity(WelcomeActivity::class.java, intent).setup())
    }

    /** Pauses and stops the top one if it runs, then destroys it and takes it off the task. */
    private fun close(c: ActivityController<out Activity>) {
        if (c === stack.last()) c.pause().stop()
        c.destroy()
        stack.remove(c)
    }

    /**
     * Does the system's part for started and finished activities, and runs the looper (and its clock) until
     * the screen has settled: nothing started or finished, no answer of the stand-in pending, for 7 s of the
     * app's clock (the guide pages every 3 s) and 1 s of real time. Then prints the screen.
     */
    private fun settle() {
        var quietClock = 0L
        var quietSince = System.currentTimeMillis()
        while (quietClock < 7000 || System.currentTimeMillis() - quietSince < 1000) {
            val received = server.received.get()
            shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100))
            Thread.sleep(20)
            val next = shadowOf(app as android.app.Application).nextStartedActivity
            if (next != null) {
                if (next.flags and Intent.FLAG_ACTIVITY_CLEAR_TASK != 0) while (stack.isNotEmpty()) close(stack.last())
                else stack.lastOrNull()?.pause()?.stop()
                @Suppress("UNCHECKED_CAST")
                stack.add(Robolectric.buildActivity(Class.forName(next.component!!.className) as Class<Activity>, next).setup())
            }
            val finished = stack.filter { it.get().isFinishing }
            finished.forEach { val top = it === stack.last(); close(it); if (top) stack.lastOrNull()?.restart()?.resume() }
            val changed = next != null || finished.isNotEmpty()
            if (changed || received != server.received.get() || received != server.answered.get()) {
                quietClock = 0
                quietSince = System.currentTimeMillis()
            } else quietClock += 100
        }
        val activity = stack.lastOrNull()?.get() ?: return println("== (the app has closed) ==")
        println("== ${activity.javaClass.simpleName} ==")
        views(activity.window.decorView).filter { it.isShown && it is TextView && it.text.isNotBlank() }
            .forEach { println("  " + (it as TextView).text.toString().replace('\n', ' ')) }
        ShadowToast.getTextOfLatestToast()?.let { println("  [toast] $it") }
    }

    private fun views(view: View): List<View> =
        listOf(view) + ((view as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { views(g.getChildAt(it)) } } ?: emptyList())
}
