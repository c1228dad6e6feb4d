/*
 * Wraps navigation in a click guard whose last-navigation time is one process-wide value, shared
 * by every NavController.
 */
package me.hgj.jetpackmvvm.ext

import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.navigation.NavController
import androidx.navigation.fragment.NavHostFragment

fun Fragment.nav(): NavController = NavHostFragment.findNavController(this)

//上一次跳转的时间，用来忽略连点
private var lastNavTime = 0L

/**
 * 跳转到 resId；interval 毫秒内的重复跳转会被忽略，当前页面没有的 action 也会被忽略（如被盖住的页面的观察者发起的跳转）
 */
fun NavController.navigateAction(resId: Int, bundle: Bundle? = null, interval: Long = 500) {
    val now = System.currentTimeMillis()
    if (now - lastNavTime < interval) return
    if (currentDestination?.getAction(resId) == null && graph.findNode(resId) == null) return
    // Updated only for navigations that pass, so calls at 0, 300 and 600 ms with interval 500
    // navigate at 0 and 600.
    lastNavTime = now
    navigate(resId, bundle)
}

fun navigateAction(nav: NavController, resId: Int, bundle: Bundle? = null) {
    nav.navigateAction(resId, bundle)
}
