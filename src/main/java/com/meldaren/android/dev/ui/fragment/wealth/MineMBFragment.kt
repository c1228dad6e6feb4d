/*
 * Shows the user's M币 balance, the current price text and today's income list, and sends taps on
 * its entries to related screens. lazyLoadData starts the requestMBInfo load. Its observer in
 * createObserver fills the views and stores the rule URL on mViewModel, or shows a toast and
 * leaves the screen on error. A second observer on the shared user info rewrites the balance each
 * time that info changes, so whichever update arrives last decides the shown value. All clicks
 * pass through one onClick that dispatches on the view id.
 */
package com.meldaren.android.dev.ui.fragment.wealth

import android.os.Bundle
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.meldaren.android.R
import com.meldaren.android.dev.app.base.BaseNewFragment
import com.meldaren.android.dev.app.ext.init
import com.meldaren.android.dev.app.ext.initListEmpty
import com.meldaren.android.dev.app.ext.loadFirtData
import com.meldaren.android.dev.data.http.request.RequestMBInfo
import com.meldaren.android.dev.data.viewmodel.state.MineMBViewModel
import com.meldaren.android.dev.ui.adapter.MBHistoryAdapter
import com.meldaren.android.dev.ui.dialog.DialogWhat
import com.meldaren.android.dev.ui.fragment.video.VideoPlaylistFragmentArgs
import com.meldaren.android.dev.ui.fragment.wealth.tree.TreeCenterFragmentArgs
import com.meldaren.android.dev.util.ToastWXUtils
import me.hgj.jetpackmvvm.ext.nav
import me.hgj.jetpackmvvm.ext.navigateAction
import me.hgj.jetpackmvvm.ext.parseState

class MineMBFragment : BaseNewFragment<MineMBViewModel>(),View.OnClickListener {

    /**
     * Request view model scoped to this fragment: lazyLoadData triggers its load and
     * createObserver reads its resultMBInfo.
     */
    private val requestMBInfo: RequestMBInfo by viewModels()

    /**
     * Created on first use with an empty list; loadFirtData later fills it from the response's
     * todayMbiList.
     */
    val mAdapter: MBHistoryAdapter by lazy { MBHistoryAdapter(arrayListOf(), true) }

    override fun layoutId() = R.layout.fragment_mine_mb

    override fun initView(savedInstanceState: Bundle?) {
        initTitle("我的M币") {
            nav().popBackStack()
        }
        // Makes the title bar's right-hand text visible and labels it 规则; onClick answers it by
        // showing the rule dialog.
        requireView().findViewById<TextView>(R.id.tvRight).visibility = View.VISIBLE
        requireView().findViewById<TextView>(R.id.tvRight).text =
            "规则"
        requireView().findViewById<RecyclerView>(R.id.listHistory).init(LinearLayoutManager(requireContext()), mAdapter, true)
        // The adapter shows this view while it holds no items, for example when todayMbiList comes
        // back empty.
        mAdapter.setEmptyView(initListEmpty(requireContext(), R.layout.empty_text_90,"今天还没有收入哦，快去学习吧"))
        requireView().findViewById<TextView>(R.id.tvHistory).setOnClickListener(this)
        requireView().findViewById<LinearLayout>(R.id.itemGift).setOnClickListener(this)
        requireView().findViewById<LinearLayout>(R.id.itemStudy).setOnClickListener(this)
        requireView().findViewById<LinearLayout>(R.id.itemBuy).setOnClickListener(this)
        requireView().findViewById<TextView>(R.id.tvRight).setOnClickListener(this)
        requireView().findViewById<TextView>(R.id.tvTreeEarn).setOnClickListener(this)
    }

    override fun createObserver() {
        requestMBInfo.resultMBInfo.observe(viewLifecycleOwner, Observer { resultState ->
            parseState(resultState, {
                requireView().findViewById<TextView>(R.id.tvMyCurrentMB).text =it.result.myMbiValue.toString()
                requireView().findViewById<TextView>(R.id.tvCurrentMBPrice).text =it.result.mbiPriceInfo
                loadFirtData(it.result.todayMbiList, mAdapter)
                mViewModel.rulerUrl = it.result.ruleUrl
            }, {
                //显示错误信息
                ToastWXUtils.showCommonToast(it.errorMsg)
                // A failed load closes the screen after the toast, so the user never stays on a
                // page with unfilled values.
                nav().popBackStack()
            })
        })
        appViewModel.userinfo.observeInFragment(this, Observer {
            // Falls back to 0.0 when the user info, its account or mBi is null, so the text never
            // reads null.
            requireView().findViewById<TextView>(R.id.tvMyCurrentMB).text =it?.account?.mBi?.toString()?:0.0.toString()
        })
    }

    override fun lazyLoadData() {
        // Runs when the base class decides to load; the result reaches the observer registered in
        // createObserver.
        requestMBInfo.getMBInfo()
    }

    override fun onClick(view: View) {
        when(view.id){
            R.id.itemBuy ->{
                nav().navigateAction(R.id.action_mineMBFragment_to_encourageGoodListFragment)
            }
            R.id.itemGift ->{
                nav().navigateAction(R.id.action_mineMBFragment_to_giftShopFragment)
            }
            R.id.itemStudy ->{
                // Opens the playlist for appViewModel.storeVideoId and passes false as its second
                // argument.
                nav().navigateAction(R.id.action_mineMBFragment_to_videoPlaylistFragment,VideoPlaylistFragmentArgs(appViewModel.storeVideoId, false).toBundle())
            }
            R.id.tvTreeEarn ->{
                // Passes false as the tree centre's only argument.
                nav().navigateAction(
                    R.id.action_mineMBFragment_to_treeCenterFragment, TreeCenterFragmentArgs(false).toBundle()
                )
            }
            R.id.tvHistory ->{
                nav().navigateAction(R.id.action_mineMBFragment_to_mbHistoryFragment)
            }
            R.id.tvRight->{
                // The dialog's title and body come from string resources; the second argument is
                // false.
                DialogWhat.show(requireContext(),false,getString(R.string.mb_rule_title),getString(R.string.mb_rule_content))
            }
        }
    }
}
