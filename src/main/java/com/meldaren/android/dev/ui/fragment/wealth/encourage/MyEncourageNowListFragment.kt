/*
 * Shows a paged list of encourage cards filtered by status, loaded through a RequestMyEncourage
 * view model. initView wires the list, the empty view, pull-to-refresh and load-more, and each of
 * these calls myEncourage with the shared page counter. createObserver hands every result to
 * loadListData, or to loadListFail on error. lazyLoadData makes the first request.
 */
package com.meldaren.android.dev.ui.fragment.wealth.encourage

import android.os.Bundle
import android.view.View
import android.widget.LinearLayout
import androidx.core.content.ContextCompat
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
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
import com.meldaren.android.dev.ui.adapter.EncourageNowAdapter
import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel
import me.hgj.jetpackmvvm.ext.parseState

class MyEncourageNowListFragment (var status:Int):BaseNewFragment<BaseViewModel>(){

    constructor() : this(0)

    // The system rebuilds a restored page with the constructor above; initView takes status
    // back from the saved state.
    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putInt("status", status)
    }

    /**
     * viewModels() scopes this view model to the fragment, so each status page keeps its own
     * request and result stream.
     */
    private val requestMyEncourage: RequestMyEncourage by viewModels()

    /**
     * The adapter starts empty and is built on first use; rows come only from loadListData.
     */
    val mAdapter: EncourageNowAdapter by lazy { EncourageNowAdapter(arrayListOf()) }
    override fun initView(savedInstanceState: Bundle?) {
        savedInstanceState?.let { status = it.getInt("status") }
        //初始化 recyclerView
        requireView().findViewById<RecyclerView>(R.id.listMyEncourage).init(LinearLayoutManager(context), mAdapter, false)
        //触发刷新
        requireView().findViewById<SwipeRefreshLayout>(R.id.swipeRefresh).setOnRefreshListener {
            page = 0
            requestMyEncourage.myEncourage(page, status)
        }
        //初始化列表空布局
        mAdapter.setEmptyView(initListEmpty(
            myContext,
            R.layout.empty_text_150,
            "还没有激励卡哦～"
        ))
        //加载更多 加载下一页数据
        mAdapter.loadMoreModule.setOnLoadMoreListener {
            page += 1
            requestMyEncourage.myEncourage(page, status)
        }
        //刷新进度颜色
        requireView().findViewById<SwipeRefreshLayout>(R.id.swipeRefresh).setColorSchemeColors(ContextCompat.getColor(myContext,R.color.colorPrimary))
        //下拉刷新设置 重新初始化页码，并请求最新数据
        requireView().findViewById<SwipeRefreshLayout>(R.id.swipeRefresh).setOnRefreshListener {
            // Pull-to-refresh resets the counter to the first page before requesting, so the
            // reload starts from the top.
            page=1
            requestMyEncourage.myEncourage(page, status)
        }

        // The rule panel appears only for status 1; every other status hides it.
        if (status==1){
            requireView().findViewById<LinearLayout>(R.id.viewEncourageRule).visibility=View.VISIBLE
        }else{
            requireView().findViewById<LinearLayout>(R.id.viewEncourageRule).visibility=View.GONE
        }

    }

    override fun createObserver() {
        //合并处理请求，减少DSL代码
        requestMyEncourage?.run {
            //激励卡列表
            resultMyEncourage.observe(viewLifecycleOwner, Observer { resultState ->
                parseState(resultState, {
                    // On success the current page number, rows and pagination go to loadListData
                    // together with the adapter and refresh view.
                    loadListData(page,it.rows,it.meta.pagination,mAdapter,requireView().findViewById<SwipeRefreshLayout>(R.id.swipeRefresh))
                },{
                    // On failure page takes whatever loadListFail returns, and the next request
                    // continues from that value.
                    page = loadListFail(page, mAdapter, requireView().findViewById(R.id.swipeRefresh))
                })
            })
        }
    }

    /**
     * Shared by refresh, load-more, the first load and the observer; load-more raises it before
     * requesting, e.g. 1 becomes 2.
     */
    var page = 1

    /**
     * The first request uses page 1 unless page was changed before this runs.
     */
    override fun lazyLoadData(){
        //进入页面自动请求接口
        requestMyEncourage.myEncourage(page, status)
    }

    override fun layoutId(): Int = R.layout.fragment_my_encourage_list

}
