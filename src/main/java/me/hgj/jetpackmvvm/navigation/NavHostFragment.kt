/*
 * Makes the navigation host use KeepStateNavigator for fragment destinations in place of the
 * default navigator.
 */
package me.hgj.jetpackmvvm.navigation

import android.view.View
import androidx.navigation.Navigator
import androidx.navigation.fragment.FragmentNavigator

/**
 * 导航宿主：跳转时隐藏当前页面、添加新页面，返回时移除栈顶并重新显示下面的页面，
 * 页面不会因为跳转而销毁重建
 */
open class NavHostFragment : androidx.navigation.fragment.NavHostFragment() {

    @Suppress("OverridingDeprecatedMember", "DEPRECATION")
    override fun createFragmentNavigator(): Navigator<out FragmentNavigator.Destination> {
        // Uses the host's own id when it has one, otherwise the library's default container id.
        val containerId = if (id != 0 && id != View.NO_ID) id
        else androidx.navigation.fragment.R.id.nav_host_fragment_container
        return KeepStateNavigator(requireContext(), childFragmentManager, containerId)
    }
}
