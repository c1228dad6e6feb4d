/*
 * Setup helpers for lists, refresh layouts, bottom navigation and the home pager. Each returns its
 * receiver so calls can be chained. initMain builds the pager's adapter over a fragment list that
 * the caller owns.
 */
package com.meldaren.android.dev.app.ext

import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.widget.ViewPager2
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.meldaren.android.R
import com.scwang.smart.refresh.layout.SmartRefreshLayout

/**
 * 设置 RecyclerView 的布局管理器和适配器；isScroll 为 false 时关闭嵌套滑动（放在可滑动的父布局里）
 */
fun RecyclerView.init(
    layoutManger: RecyclerView.LayoutManager,
    bindAdapter: RecyclerView.Adapter<*>,
    isScroll: Boolean = true
): RecyclerView {
    layoutManager = layoutManger
    adapter = bindAdapter
    isNestedScrollingEnabled = isScroll
    return this
}

@JvmName("initRecyclerView")
fun init(
    recyclerView: RecyclerView,
    layoutManger: RecyclerView.LayoutManager,
    bindAdapter: RecyclerView.Adapter<*>,
    isScroll: Boolean = true
): RecyclerView = recyclerView.init(layoutManger, bindAdapter, isScroll)

/**
 * 下拉刷新时调用 onRefresh
 */
fun SwipeRefreshLayout.init(onRefresh: () -> Unit): SwipeRefreshLayout {
    setOnRefreshListener { onRefresh() }
    return this
}

fun SmartRefreshLayout.init(onRefresh: () -> Unit): SmartRefreshLayout {
    setOnRefreshListener { onRefresh() }
    return this
}

/**
 * 用主题色显示刷新圈，下拉刷新时调用 onRefresh
 */
fun SwipeRefreshLayout.initRefresh(onRefresh: () -> Unit): SwipeRefreshLayout {
    setColorSchemeColors(ContextCompat.getColor(context, R.color.colorPrimary))
    // Delegates to init, so the refresh listener is set the same way in both.
    return init(onRefresh)
}

/**
 * 底部导航：选中某一项时把它的 id 交给 onSelected
 */
fun BottomNavigationView.init(onSelected: (Int) -> Unit): BottomNavigationView {
    // Returning true always selects the tapped item; onSelected cannot refuse a selection.
    setOnNavigationItemSelectedListener {
        onSelected(it.itemId)
        true
    }
    return this
}

/**
 * 首页 ViewPager2：页面由底部导航切换，不能左右滑动，所有页面常驻
 */
fun ViewPager2.initMain(fragment: Fragment, fragments: ArrayList<Fragment>): ViewPager2 {
    isUserInputEnabled = false
    // The limit equals the page count, so every page stays created next to the current one; 4
    // fragments give a limit of 4.
    offscreenPageLimit = fragments.size
    adapter = object : FragmentStateAdapter(fragment) {
        // The adapter returns the caller's own fragment instances. getItemCount reads the list's
        // size on every call, so that size is the page count.
        override fun createFragment(position: Int) = fragments[position]
        override fun getItemCount() = fragments.size
    }
    return this
}
