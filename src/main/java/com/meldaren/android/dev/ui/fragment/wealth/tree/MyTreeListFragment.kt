/*
 * Shows one kind of tree list, chosen by treeType, in a RecyclerView. initView restores treeType,
 * sets up the list and its empty view, and asks RequestMyTree for the data. createObserver feeds
 * each result into the adapter or only logs the error. refreshData lets the owner repeat the
 * request while the page is attached.
 */
package com.meldaren.android.dev.ui.fragment.wealth.tree

import android.os.Bundle
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.meldaren.android.R
import com.meldaren.android.dev.app.base.BaseNewFragment
import com.meldaren.android.dev.app.ext.init
import com.meldaren.android.dev.app.ext.initListEmpty
import com.meldaren.android.dev.app.ext.loadFirtData
import com.meldaren.android.dev.data.http.request.RequestMyTree
import com.meldaren.android.dev.ui.adapter.MyTreeListAdapter
import java.util.ArrayList
import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel
import me.hgj.jetpackmvvm.ext.parseState
import me.hgj.jetpackmvvm.util.LogHelper

/**
 * treeType is a var because initView replaces it with the saved value after a restore.
 */
class MyTreeListFragment(var  treeType : String):
        BaseNewFragment<BaseViewModel>(){
    /**
     * A page built this way has an empty treeType until initView reads it back from saved state.
     */
    constructor() : this("")

    // The system rebuilds a restored page with the constructor above; initView takes treeType
    // back from the saved state.
    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putString("treeType", treeType)
    }

    override fun layoutId() = R.layout.fragment_list_no_title
    private val treeTree by viewModels<RequestMyTree>()

    /**
     * Being lazy, the adapter reads treeType only on first use. That happens in initView after the
     * restore, so it gets the restored type rather than the empty one.
     */
    internal val mAdapter: MyTreeListAdapter by lazy {
         MyTreeListAdapter(ArrayList(),treeType)
    }

    override fun initView(savedInstanceState: Bundle?) {
        // onSaveInstanceState always writes this key, so any bundle passed here should carry it;
        // the !! throws if it is absent.
        savedInstanceState?.let { treeType = it.getString("treeType")!! }
        val listData = view!!.findViewById<RecyclerView>(R.id.listData)
        listData.init(LinearLayoutManager(myContext),mAdapter,false)
        mAdapter.setEmptyView(
            initListEmpty(myContext, R.layout.empty_no_data, "暂无树苗，点击右上角去树苗橱窗看看吧 参与种树，收益率30%起~")
        )
        treeTree.getMyTree(treeType)
    }



    override fun createObserver() {
        super.createObserver()
        // Bound to viewLifecycleOwner, so results stop arriving once the view is destroyed. On
        // failure the list keeps whatever it already showed.
        treeTree.resultMyTree.observe(viewLifecycleOwner, Observer { resultState->
            parseState(resultState, {
                loadFirtData(it.myTreeList,mAdapter)
            },{
                LogHelper.debugInfo("${it.errorMsg}")
            })
        })

    }

    /**
     * 重新刷新一次数据
     */
    fun refreshData(){
            // Reading the viewModels-backed RequestMyTree from a detached fragment throws, so
            // calls made while the page is not added are dropped.
            if (isAdded) {
                treeTree.getMyTree(treeType)
            }
    }

}
