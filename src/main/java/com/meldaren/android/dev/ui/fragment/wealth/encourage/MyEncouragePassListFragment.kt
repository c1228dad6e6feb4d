/*
 * Shows a paged list of incentive cards for one status, and fetches each page through the
 * RequestMyEncourage view model. The mutable page counter is state shared by every path.
 * lazyLoadData fetches the current page, pull-to-refresh resets the counter to 1, and load-more
 * advances it before requesting. The observer in createObserver passes each result, with that same
 * page, to loadListData or loadListFail. initView must wire the list, adapter and listeners before
 * results arrive, because the observer writes into mAdapter and the swipe layout.
 */
package com.meldaren.android.dev.ui.fragment.wealth.encourage

import android.os.Bundle
import androidx.core.content.ContextCompat
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.meldaren.android.R
import com.meldaren.android.dev.app.base.BaseNewFragment
import com.meldaren.android.dev.app.ext.init
import com.meldaren.android.dev.app.ext.initListEmpty
import com.meldaren.android.dev.app.ext.loadListData
import com.meldaren.android.dev.app.ext.loadListFail
import com.meldaren.android.dev.data.http.request.wealth.RequestMyEncourage
import com.meldaren.android.dev.ui.adapter.EncouragePassAdapter
import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel
import me.hgj.jetpackmvvm.ext.parseState

/**
 * status is forwarded unchanged in every myEncourage request, so one fragment instance only ever
 * lists cards of one status.
 */
class MyEncouragePassListFragment(var status: Int) : BaseNewFragment<BaseViewModel>() {
    constructor() : this(0)

    // The system rebuilds a restored page with the constructor above; initView takes status
    // back from the saved state.
    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // The key "status" must match the getInt call in initView, or a restored page falls back
        // to the default 0.
        outState.putInt("status", status)
    }

    /**
     * One-based page index; it is sent with every request and handed to loadListData to place the
     * returned rows.
     */
    var page = 1
    /**
     * Built lazily once, so initView and the observer work on the same adapter instance.
     */
    val mAdapter: EncouragePassAdapter by lazy {
        EncouragePassAdapter(arrayListOf())
    }

    //请求我的激励卡列表
    private val requestMyEncourage by viewModels<RequestMyEncourage>()

    override fun layoutId(): Int = R.layout.fragment_my_encourage_list

    override fun initView(savedInstanceState: Bundle?) {
        // Only a restored fragment has a bundle; on first creation the constructor's status is
        // kept.
        savedInstanceState?.let { status = it.getInt("status") }
        requireView().findViewById<RecyclerView>(R.id.listMyEncourage).init(LinearLayoutManager(context), mAdapter, true)

        mAdapter.setEmptyView(initListEmpty(myContext, R.layout.empty_text_150, "还没有激励卡哦～"))

        //声明ARVA的加载更多
        mAdapter.loadMoreModule.setOnLoadMoreListener {
            // The counter advances before the request, so from page 1 the next call asks for page
            // 2; loadListFail's return value resets it if that request fails.
            page += 1
            requestMyEncourage.myEncourage(page, status)
        }
        requireView().findViewById<SwipeRefreshLayout>(R.id.swipeRefresh).setColorSchemeColors(
            ContextCompat.getColor(
                myContext,
                R.color.colorPrimary
            )
        )
        requireView().findViewById<SwipeRefreshLayout>(R.id.swipeRefresh).setOnRefreshListener {
            // Setting the page back to 1 makes the next result arrive with page 1, the same value
            // as the initial load.
            page = 1
            requestMyEncourage.myEncourage(page, status)
        }
    }

    override fun createObserver() {
        // On failure the list keeps its current items, the spinner or load-more ends, and a page
        // advanced by load-more is stepped back.
        requestMyEncourage.resultMyEncourage.observe(viewLifecycleOwner, { resultState ->
            parseState(resultState, { response ->
                loadListData(page, response.rows, response.meta.pagination, mAdapter, requireView().findViewById(R.id.swipeRefresh))
            }, {
                page = loadListFail(page, mAdapter, requireView().findViewById(R.id.swipeRefresh))
            })
        })
    }

    override fun lazyLoadData() {
        // On the first load page is still 1, so this fetches the first page for the current
        // status.
        requestMyEncourage.myEncourage(page, status)
    }


}
