/*
 * Shows a tree-type MB history screen through the fragment-scoped RequestMBHistory view model. The
 * title bar's back action pops the navigation stack. lazyLoadData issues the first BY_TREE
 * request, and each pull-to-refresh increments the model's page before requesting again.
 */
package com.meldaren.android.dev.ui.fragment.wealth.tree

import android.os.Bundle
import androidx.fragment.app.viewModels
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.meldaren.android.R
import com.meldaren.android.dev.app.base.BaseNewFragment
import com.meldaren.android.dev.app.ext.init
import com.meldaren.android.dev.data.http.request.wealth.RequestMBHistory
import com.meldaren.android.dev.data.model.enums.MBHistoryType
import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel
import me.hgj.jetpackmvvm.ext.nav

/**
 * desc : 树苗收益详情
 */
class TreeDetailFragment: BaseNewFragment<BaseViewModel>(){

    private val requestMBHistory by viewModels<RequestMBHistory>()

    override fun layoutId(): Int = R.layout.fragment_tree_detail

    override fun initView(savedInstanceState: Bundle?) {
        initTitle("树苗收益详情"){ nav().popBackStack() }
        // The refresh callback advances requestMBHistory.page and issues the history request.
        val swipeRefresh = requireView().findViewById<SwipeRefreshLayout>(R.id.swipeRefresh)
        swipeRefresh.init {
            requestMBHistory.page++
            requestMBHistory.getResultHistory(MBHistoryType.BY_TREE.type,"1")
            // The spinner is cleared right after the call is made, without waiting for the
            // request's outcome.
            swipeRefresh.isRefreshing = false
        }
    }

    override fun lazyLoadData() {
        super.lazyLoadData()
        // The first load uses the page the model already holds, while a refresh increments it
        // first. If page starts at p, the first load asks for p and the first refresh for p + 1.
        requestMBHistory.getResultHistory(MBHistoryType.BY_TREE.type,"1")
    }

}
