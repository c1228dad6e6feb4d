/*
 * Shows one paged list of balance records, with the record type chosen by the constructor
 * argument. Data is fetched through RequestBalanceList and shown by BalanceRecordAdapter inside a
 * pull-to-refresh list. initView restores the type, builds the list and asks for the first page.
 * createObserver passes each successful result, together with the current page, to loadListData,
 * and on failure it only stops the refresh spinner.
 */
package com.meldaren.android.dev.ui.fragment.wealth.balance

import android.os.Bundle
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
import com.meldaren.android.dev.data.http.request.RequestBalanceList
import com.meldaren.android.dev.ui.adapter.BalanceRecordAdapter
import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel
import me.hgj.jetpackmvvm.ext.parseState

class BalanceDeatilListFragment(var type : Int) :  BaseNewFragment<BaseViewModel>() {

    /**
     * The no-argument constructor starts with type 0, which stays in force until initView reads a
     * saved type back.
     */
    constructor() : this(0)

    // The system rebuilds a restored page with the constructor above; initView takes type
    // back from the saved state.
    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putInt("type", type)
    }

    /**
     * The refresh listener and the observer share this value, so the observer always works with
     * the page number that was last requested.
     */
    var page = 1

    private val requestBalanceList : RequestBalanceList by viewModels()

    /**
     * The adapter is built lazily on its first use, which is the list setup in initView. Because
     * of that it gets the type restored just before, not the 0 set by the no-argument constructor.
     */
    internal val mAdapter: BalanceRecordAdapter by lazy { BalanceRecordAdapter(arrayListOf(), type) }

    override fun initView(savedInstanceState: Bundle?) {
        // This has to run before the adapter is first touched, because the adapter captures type
        // when it is created.
        savedInstanceState?.let { type = it.getInt("type") }
        requireView().findViewById<RecyclerView>(R.id.listView).init(LinearLayoutManager(context),mAdapter,true)
        // Type 1 shows the empty text for income; any other value, 0 included, shows the text for
        // spending.
        mAdapter.setEmptyView(initListEmpty(myContext,R.layout.empty_text_150, if(type == 1) "您还没有收入记录~" else "您还没有支出记录~"))
        requireView().findViewById<SwipeRefreshLayout>(R.id.swipeRefresh).setColorSchemeColors(ContextCompat.getColor(myContext,
            R.color.colorPrimary))
        requireView().findViewById<SwipeRefreshLayout>(R.id.swipeRefresh).setOnRefreshListener {
            page = 1
            // A pull to refresh resets paging and requests page 1 again, sending the type as a
            // string, for example "2".
            requestBalanceList.getBalanceList(page, type.toString())
        }
        requestBalanceList.getBalanceList(page, type.toString())
    }

    override fun layoutId(): Int {
        return R.layout.fragment_list_card_refresh
    }

    override fun createObserver() {
        // The observer is tied to the view lifecycle, so results that arrive after the view is
        // destroyed are not delivered here.
        requestBalanceList.resultBalanceList.observe(viewLifecycleOwner, Observer { resultState ->
            parseState(resultState, {
                val swipeRefresh = requireView().findViewById<SwipeRefreshLayout>(R.id.swipeRefresh)
                loadListData(page, it.rows, it.meta.pagination, mAdapter, swipeRefresh)
            }, {
                // On error the list is left as it is; only the spinner is stopped.
                requireView().findViewById<SwipeRefreshLayout>(R.id.swipeRefresh).isRefreshing = false
            })
        })
    }

}
