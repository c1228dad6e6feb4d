// Stand-in for SmartRefreshLayout (the served artifact is not AndroidX): only what this app calls.
package com.scwang.smart.refresh.layout.api

import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener
import com.scwang.smart.refresh.layout.listener.OnRefreshListener

interface RefreshLayout {
    fun setOnRefreshListener(listener: OnRefreshListener?): RefreshLayout

    fun setOnLoadMoreListener(listener: OnLoadMoreListener?): RefreshLayout

    fun setEnableRefresh(enabled: Boolean): RefreshLayout

    fun setEnableLoadMore(enabled: Boolean): RefreshLayout

    fun finishRefresh(): RefreshLayout

    fun finishRefresh(delayed: Int): RefreshLayout

    fun finishLoadMore(): RefreshLayout

    fun finishLoadMore(delayed: Int): RefreshLayout
}
