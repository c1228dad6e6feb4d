package com.meldaren.android

import android.app.Activity
import android.app.Application
import android.app.Instrumentation
import android.content.Context
import android.os.Bundle
import android.os.Looper
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.LiveData
import androidx.navigation.fragment.NavHostFragment
import com.meldaren.android.dev.app.network.ApiService
import com.meldaren.android.dev.app.network.NetworkApi
import com.meldaren.android.dev.data.model.bean.UserInfoEntity
import com.meldaren.android.dev.util.app.AppInfoUtil
import com.bumptech.glide.Glide
import com.google.gson.Gson
import com.meldaren.backend.BackendServer
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import java.time.Duration

/** The backend stand-in of the running test, on this machine's loopback; the app is pointed at it. */
object TestBackend {
    lateinit var server: BackendServer
        private set

    /** The activities that tests built and did not destroy; the next test destroys them, as leaving the app would. */
    private val alive = mutableSetOf<Activity>()
    private var top: Activity? = null
    private val tracker = object : Application.ActivityLifecycleCallbacks {
        override fun onActivityCreated(activity: Activity, state: Bundle?) { alive += activity }
        override fun onActivityDestroyed(activity: Activity) { alive -= activity }
        override fun onActivityStarted(activity: Activity) {}
        override fun onActivityResumed(activity: Activity) { top = activity }
        override fun onActivityPaused(activity: Activity) {}
        override fun onActivityStopped(activity: Activity) {}
        override fun onActivitySaveInstanceState(activity: Activity, state: Bundle) {}
    }

    /**
     * Destroys what an earlier test left running (a page's timers report to whoever is logged in, and Glide holds
     * that test's app and cache folder), starts a
     * stand-in fresh from its seed, so that no test sees what an earlier test or class left in it, and rebuilds the app's service with its address.
     */
    fun connect(context: Context): BackendServer {
        alive.toList().forEach { Instrumentation().callActivityOnDestroy(it) }
        Glide.tearDown()
        (context.applicationContext as Application).registerActivityLifecycleCallbacks(tracker)
        if (::server.isInitialized) server.stop()
        server = BackendServer().also { System.setProperty(NetworkApi.BASE_URL_PROPERTY, "http://127.0.0.1:${it.start()}/") }
        ApiService.setBaseUrl(context, 1)
        return server
    }

    /** The last activity resumed, the page its nav host shows, the stand-in's counts and the latest toast, for a failure's message. */
    fun describe(): String {
        val host = (top as? FragmentActivity)?.supportFragmentManager?.fragments?.firstOrNull { it is NavHostFragment }
        val page = host?.childFragmentManager?.primaryNavigationFragment
        val counts = if (::server.isInitialized) "received ${server.received}, answered ${server.answered}" else "not started"
        return "on screen: ${top?.javaClass?.simpleName} ${page?.javaClass?.simpleName ?: ""}; stand-in $counts; last toast: ${toast()}"
    }

    /** A saved login, as LoginFragment leaves it: the stand-in's user and a token it issued. */
    fun saveLogin(phone: String = "13800000001") {
        val user = server.state.userByPhone(phone)!!
        AppInfoUtil.setToken(server.state.newToken(user))
        AppInfoUtil.user = Gson().fromJson(user, UserInfoEntity::class.java)
    }
}

/** The latest toast's text: the app's own toast view's, else a plain toast's. */
fun toast(): String? =
    ShadowToast.getLatestToast()?.view?.findViewById<TextView>(R.id.toastTvId)?.text?.toString() ?: ShadowToast.getTextOfLatestToast()

/** Runs the main looper (and its clock) until [done] holds; network answers arrive on other threads. */
fun idleUntil(timeoutMs: Long = 10000, done: () -> Boolean) {
    val end = System.currentTimeMillis() + timeoutMs
    while (true) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
        if (done()) return
        check(System.currentTimeMillis() < end) { "timed out, ${TestBackend.describe()}" }
        Thread.sleep(20)
    }
}

/** The first value that is not a loading state. */
fun <T> LiveData<T>.await(isLoading: (T) -> Boolean = { false }): T {
    idleUntil { value != null && !isLoading(value!!) }
    return value!!
}
