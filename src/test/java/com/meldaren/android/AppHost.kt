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
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

/**
 * The start command's host (README: "Start"), not a test: Surefire runs it only when named with
 * -Dtest=AppHost. It starts the backend stand-in, launches WelcomeActivity as the launcher would,
 * lets the main looper run, starts each activity the app asks for, and prints the visible texts of
 * every screen. -Dapp.steps="a;b;..." plays a user's input after the first screen:
 * tap:<visible text>, type:<view id name>=<text> ({sms:<phone>} is the code the stand-in sent),
 * swipe (next page of the pager on screen), restart (launch the app again, keeping its data).
 */
@RunWith(RobolectricTestRunner::class)
class AppHost {
    private val app = RuntimeEnvironment.getApplication() as App
    private val server = TestBackend.connect(app)

    @Test
    fun run() {
        println("Backend stand-in: " + System.getProperty("meldaren.api.url"))
        var activity = launch()
        for (step in System.getProperty("app.steps", "").split(';').map { it.trim() }.filter { it.isNotEmpty() }) {
            println("\n> $step")
            val root = activity.window.decorView
            when {
                step.startsWith("tap:") -> views(root).first { it.isShown && (it as? TextView)?.text?.toString() == step.substring(4) }.performClick()
                step.startsWith("type:") -> {
                    val (name, text) = step.substring(5).split('=', limit = 2)
                    val id = activity.resources.getIdentifier(name, "id", activity.packageName)
                    root.findViewById<EditText>(id).setText(Regex("\\{sms:(\\d+)\\}").replace(text) { server.smsCode(it.groupValues[1]) ?: "" })
                }
                step == "swipe" -> views(root).filterIsInstance<ViewPager2>().first { it.isShown }.let { it.currentItem = it.currentItem + 1 }
                step == "restart" -> activity = launch()
            }
            activity = settle(activity)
        }
    }

    private fun launch(): Activity {
        val intent = Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setClass(app, WelcomeActivity::class.java)
        return settle(Robolectric.buildActivity(WelcomeActivity::class.java, intent).setup().get())
    }

    /** Lets the looper and the network run a while, follows started activities, prints the screen. */
    private fun settle(start: Activity): Activity {
        var activity = start
        repeat(40) {
            shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100))
            Thread.sleep(25)
            val next = shadowOf(app as android.app.Application).nextStartedActivity ?: shadowOf(activity).nextStartedActivity
            if (next != null) {
                @Suppress("UNCHECKED_CAST")
                val cls = Class.forName(next.component!!.className) as Class<Activity>
                activity = Robolectric.buildActivity(cls, next).setup().get()
            }
        }
        println("== ${activity.javaClass.simpleName}${if (activity.isFinishing) " (finished)" else ""} ==")
        views(activity.window.decorView).filter { it.isShown && it is TextView && it.text.isNotBlank() }
            .forEach { println("  " + (it as TextView).text.toString().replace('\n', ' ')) }
        ShadowToast.getTextOfLatestToast()?.let { println("  [toast] $it") }
        return activity
    }

    private fun views(view: View): List<View> =
        listOf(view) + ((view as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { views(g.getChildAt(it)) } } ?: emptyList())
}
