/*
 * Shows one paged history list, filtered by actionType and type, fed by a fragment-scoped
 * RequestMBHistory view model. The view model's page field is the shared state: lazyLoadData
 * issues the first request, a refresh resets page to 1, and load-more increments it. The observer
 * set up in createObserver passes that same page to loadListData or loadListFail.
 */
package com.meldaren.android.dev.ui.fragment.wealth.history

import android.os.Bundle
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.meldaren.android.R
import com.meldaren.android.dev.app.base.BaseNewFragment
import com.meldaren.android.dev.app.ext.init
import com.meldaren.android.dev.app.ext.initListEmpty
import com.meldaren.android.dev.app.ext.initRefresh
import com.meldaren.android.dev.app.ext.loadListData
import com.meldaren.android.dev.app.ext.loadListFail
import com.meldaren.android.dev.data.http.request.wealth.RequestMBHistory
import com.meldaren.android.dev.data.model.enums.MBHistoryType
import com.meldaren.android.dev.ui.adapter.MBHistoryAdapter
import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel
import me.hgj.jetpackmvvm.ext.parseState

class MBRecordListFragment(var actionType: String, var type: String): BaseNewFragment<BaseViewModel>() {

    constructor() : this("", "")

    // The system rebuilds a restored page with the constructor above; initView takes actionType
    // and type back from the saved state.
    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putString("actionType", actionType)
        outState.putString("type", type)
    }

    /**
     * Scoped to this fragment, so each page in the history pager keeps its own page counter and
     * result list.
     */
    private val requestMBHistory: RequestMBHistory by viewModels()

    /**
     * Created once and shared by the list view, the empty view, the load-more listener and the
     * observer.
     */
    private val mAdapter: MBHistoryAdapter by lazy { MBHistoryAdapter(arrayListOf(), false) }

    override fun lazyLoadData() {
        super.lazyLoadData()
        requestMBHistory.getResultHistory(actionType, type)
    }

    override fun layoutId(): Int = R.layout.fragment_list_card_refresh

    override fun initView(savedInstanceState: Bundle?) {
        // A saved bundle overrides the constructor values, and this must run before the empty-list
        // text is chosen from actionType.
        savedInstanceState?.let { actionType = it.getString("actionType")!!; type = it.getString("type")!! }
        val listView = requireView().findViewById<RecyclerView>(R.id.listView)
        listView.init(LinearLayoutManager(context), mAdapter, true)
        // For example, BY_STUDY picks the study-income message, while an actionType that matches
        // no listed entry falls to the else branch.
        val empty = when (actionType) {
            MBHistoryType.BUY_ALL.type -> "还没有支出哦～"
            MBHistoryType.BY_ALL.type -> "还没有收益哦～"
            MBHistoryType.BUY_GIF.type -> "还没有礼物支出哦～"
            MBHistoryType.BUY_TREE.type -> "还没有购买支出哦～"
            MBHistoryType.BY_TREE.type -> "还没有树苗收益哦～"
            MBHistoryType.BY_STUDY.type -> "还没有学习收益哦～"
            else -> ""
        }
        mAdapter.setEmptyView(initListEmpty(myContext, R.layout.empty_text_90, empty))
        val smartRefresh = requireView().findViewById<SwipeRefreshLayout>(R.id.swipeRefresh)
        smartRefresh.initRefresh {
            // A refresh reloads from the first page, which replaces the list.
            requestMBHistory.page = 1
            requestMBHistory.getResultHistory(actionType, type)
        }
        mAdapter.loadMoreModule.setOnLoadMoreListener {
            // For example, page 1 becomes 2 before the request, and the observer later reads that
            // same 2 when it hands the rows to loadListData.
            requestMBHistory.page = requestMBHistory.page + 1
            requestMBHistory.getResultHistory(actionType, type)
        }
    }

    override fun createObserver() {
        // Bound to viewLifecycleOwner, so results stop arriving once the view is destroyed;
        // parseState routes each state to the success or the failure lambda.
        requestMBHistory.resultHistoryList.observe(viewLifecycleOwner, Observer { resultState ->
            parseState(resultState, { response ->
                val smartRefresh = requireView().findViewById<SwipeRefreshLayout>(R.id.swipeRefresh)
                loadListData(
                    requestMBHistory.page,
                    response.rows,
                    response.meta.pagination,
                    mAdapter,
                    smartRefresh
                )
            }, {
                // The page kept after a failure is whatever loadListFail returns for the current
                // page.
                requestMBHistory.page = loadListFail(requestMBHistory.page, mAdapter, requireView().findViewById(R.id.swipeRefresh))
            })

        })
    }
}
