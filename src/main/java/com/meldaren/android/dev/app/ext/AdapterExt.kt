/*
 * Puts list data into BaseQuickAdapter lists and keeps the paging UI in step with it. The
 * first-page and refresh helpers come in top-level and extension forms. loadListData replaces or
 * appends a page, then settles the refresh spinner and load-more footer. loadListFail undoes the
 * page step after a failure. The file also builds empty-state views and maps a number to an item
 * animation.
 */
package com.meldaren.android.dev.app.ext

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.module.LoadMoreModule
import com.meldaren.android.R
import com.meldaren.android.dev.data.model.bean.Pagination

/**
 * 用第一页数据替换列表内容
 */
@JvmName("loadFirtDataTo")
fun <T> loadFirtData(data: List<T>?, adapter: BaseQuickAdapter<T, *>) {
    // data may be null and is passed to setList unchanged.
    adapter.setList(data)
}

fun <T> List<T>.loadFirtData(adapter: BaseQuickAdapter<T, *>) {
    adapter.setList(this)
}

fun <T> BaseQuickAdapter<T, *>.loadFirtData(data: List<T>) {
    setList(data)
}

/**
 * 刷新时用新数据替换列表内容
 */
@JvmName("loadNewDataTo")
fun <T> loadNewData(data: List<T>?, adapter: BaseQuickAdapter<T, *>) {
    // toMutableList hands the adapter a new list, so later changes to the caller's list do not
    // reach the adapter; a null list stays null through the ?. call.
    adapter.setNewInstance(data?.toMutableList())
}

fun <T> List<T>.loadNewData(adapter: BaseQuickAdapter<T, *>) {
    adapter.setNewInstance(toMutableList())
}

/**
 * 分页加载：第 1 页替换数据，之后的页追加；停止下拉刷新；已是最后一页时结束加载更多
 */
fun <T> loadListData(
    page: Int,
    data: List<T>,
    pagination: Pagination,
    adapter: BaseQuickAdapter<T, *>,
    swipeRefresh: SwipeRefreshLayout?
) {
    // Page 1 or lower, including 0, replaces the data; any later page appends to it.
    if (page <= 1) adapter.setList(data) else adapter.addData(data)
    // The spinner stops on every success, whether or not the adapter has load more.
    swipeRefresh?.isRefreshing = false
    if (adapter is LoadMoreModule) {
        // The end comes from pagination, not from the size of data: currentPage 3 of totalPages 3
        // ends load more even if that page brought ten items.
        if (pagination.currentPage >= pagination.totalPages) {
            //第一页就没有数据时不显示"没有更多"
            adapter.loadMoreModule.loadMoreEnd(page <= 1 && data.isEmpty())
        } else {
            // Otherwise the footer goes back to idle, so the next scroll to the bottom can ask for
            // another page.
            adapter.loadMoreModule.loadMoreComplete()
        }
    }
}

/**
 * 分页加载失败：停止下拉刷新；加载更多失败时标记失败，并返回退回一页后的页码
 */
fun <T> loadListFail(page: Int, adapter: BaseQuickAdapter<T, *>, swipeRefresh: SwipeRefreshLayout?): Int {
    swipeRefresh?.isRefreshing = false
    // A failed first page or refresh keeps its page number and leaves the footer alone.
    if (page <= 1) return page
    if (adapter is LoadMoreModule) adapter.loadMoreModule.loadMoreFail()
    // For example, if page 4 fails, the footer shows its failure state and 3 is returned as the
    // last page that loaded.
    return page - 1
}

/**
 * 列表空布局：layoutId 中 tvEmpty 显示 msg
 */
fun initListEmpty(context: Context, layoutId: Int, msg: String): View {
    val view = LayoutInflater.from(context).inflate(layoutId, null)
    // A layout without a tvEmpty view is returned with no text set.
    view.findViewById<TextView>(R.id.tvEmpty)?.text = msg
    return view
}

@JvmName("initListEmptyOf")
fun Context.initListEmpty(layoutId: Int, msg: String): View = initListEmpty(this, layoutId, msg)

/**
 * 带按钮的列表空布局：tvEmptyBtn 显示 btnText，点击时调用 onClick
 */
fun initListEmpty(context: Context, layoutId: Int, msg: String, btnText: String, onClick: () -> Unit): View {
    val view = initListEmpty(context, layoutId, msg)
    view.findViewById<TextView>(R.id.tvEmptyBtn)?.apply {
        // The button is shown only here, so the layout can keep it hidden until a button is asked
        // for.
        visibility = View.VISIBLE
        text = btnText
        setOnClickListener { onClick() }
    }
    return view
}

/**
 * 列表条目出场动画：0 无动画，1~5 依次为渐显、缩放、从下、从左、从右滑入
 */
fun BaseQuickAdapter<*, *>.setAdapterAnimation(mode: Int) {
    // mode picks an enum value by position: 1 is the first AnimationType, 2 the second, and so on.
    // Any value outside 1..size, such as 0 or -1, turns animation off.
    val types = BaseQuickAdapter.AnimationType.values()
    if (mode in 1..types.size) {
        animationEnable = true
        setAnimationWithDefault(types[mode - 1])
    } else {
        animationEnable = false
    }
}

@JvmName("setAdapterAnimationOf")
fun setAdapterAnimation(adapter: BaseQuickAdapter<*, *>, mode: Int) {
    adapter.setAdapterAnimation(mode)
}
