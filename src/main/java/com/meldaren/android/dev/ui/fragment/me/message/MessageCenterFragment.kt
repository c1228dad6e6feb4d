/*
 * Shows a paged message list with pull-to-refresh and load-more. RequestMessage holds the current
 * page and does the fetching. Refresh resets the page to 1 and load-more increments it, and
 * lazyLoadData starts the first fetch. createObserver feeds each result into the adapter through
 * loadListData, or on failure stores the page that loadListFail returns. Tapping an item child
 * whose jumpType is 1 opens the web screen, with that item's jumpData as the second
 * WebFragmentArgs argument.
 */
package com.meldaren.android.dev.ui.fragment.me.message

import android.os.Bundle
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import com.meldaren.android.R
import com.meldaren.android.dev.app.base.BaseNewFragment
import com.meldaren.android.dev.app.ext.init
import com.meldaren.android.dev.app.ext.initListEmpty
import com.meldaren.android.dev.app.ext.loadListData
import com.meldaren.android.dev.app.ext.loadListFail
import com.meldaren.android.dev.data.http.request.RequestMessage
import com.meldaren.android.dev.data.model.bean.MessageResponse
import com.meldaren.android.dev.ui.adapter.MessageListAdapter
import com.meldaren.android.dev.ui.fragment.web.WebFragmentArgs
import kotlinx.android.synthetic.main.fragment_message_center.*
import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel
import me.hgj.jetpackmvvm.ext.navigateAction
import me.hgj.jetpackmvvm.ext.nav
import me.hgj.jetpackmvvm.ext.parseState

class MessageCenterFragment : BaseNewFragment<BaseViewModel>() {
    /**
     * viewModels() scopes this to the fragment, so the page counter lasts as long as the fragment.
     */
    val requestMessage: RequestMessage by viewModels()

    val mAdapter: MessageListAdapter by lazy { MessageListAdapter(arrayListOf()) }

    override fun layoutId(): Int {
        return R.layout.fragment_message_center
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    override fun initView(savedInstanceState: Bundle?) {
        initTitle("消息中心"){
            nav().popBackStack()
        }
        mAdapter.setEmptyView(initListEmpty(myContext, R.layout.empty_text_150, "暂无消息"))
        // Only jumpType 1 is handled, and any other value or a null other does nothing. The !!
        // below holds because matching 1 means other was non-null.
        mAdapter.setOnItemChildClickListener { adapter, view, position ->
            val itemData: MessageResponse = mAdapter.data[position] as MessageResponse
            when(itemData.entity.other?.jumpType){
                1 -> nav().navigateAction(R.id.action_to_webFragment, WebFragmentArgs("", itemData.entity.other!!.jumpData).toBundle())
            }
        }
        swipeRefresh.init {
            requestMessage.page = 1
            requestMessage.getMessages()
        }
        mAdapter.loadMoreModule.setOnLoadMoreListener {
            requestMessage.page++
            requestMessage.getMessages()
        }
        listMessage.init(
            LinearLayoutManager(this.context),
            mAdapter)
    }

    override fun lazyLoadData() {
        super.lazyLoadData()
        requestMessage.getMessages()
    }

    override fun createObserver() {
        super.createObserver()
        // Observing with viewLifecycleOwner stops updates once the fragment's view is destroyed.
        requestMessage.resultMessage.observe(viewLifecycleOwner,{
            resultState ->
            parseState(resultState,{
                swipeRefresh.isRefreshing = false
                it.let {
                    loadListData(requestMessage.page, it.rows, it.meta.pagination, mAdapter,
                        swipeRefresh
                    )
                }
            },{
                //防止接口出错时 ，一直加载中
                requestMessage.page = loadListFail(requestMessage.page, mAdapter, swipeRefresh)
            })
        })
    }

}
