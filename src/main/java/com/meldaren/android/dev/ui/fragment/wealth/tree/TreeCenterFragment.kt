/*
 * Shows a tree-growing screen with team statistics, a master card and a list of trees, and links
 * to the bonus, shop, history and activation screens. initView reads the navigation arguments and
 * wires the click and refresh listeners. lazyLoadData asks RequestMyTeam for team info and the
 * tree list, and createObserver turns each result into view updates. The isMaster and isFromShop
 * flags are set from data and arguments, then read in onClick to decide where to navigate.
 */
package com.meldaren.android.dev.ui.fragment.wealth.tree

import android.os.Bundle
import android.view.View
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import com.meldaren.android.R
import com.meldaren.android.dev.app.base.BaseNewFragment
import com.meldaren.android.dev.app.ext.init
import com.meldaren.android.dev.app.ext.initListEmpty
import com.meldaren.android.dev.app.ext.initRefresh
import com.meldaren.android.dev.app.ext.loadFirtData
import com.meldaren.android.dev.data.http.request.RequestMyTeam
import com.meldaren.android.dev.data.http.request.RequestShareInfo
import com.meldaren.android.dev.ui.adapter.MyTreeAdapter
import com.meldaren.android.dev.ui.dialog.DialogWhat
import com.meldaren.android.dev.ui.fragment.wealth.history.MBHistoryFragmentArgs
import com.meldaren.android.dev.util.ShareUtils
import com.meldaren.android.dev.util.ToastWXUtils
import kotlinx.android.synthetic.main.fragment_tree_center.*
import me.bzcoder.easyglide.EasyGlide
import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel
import me.hgj.jetpackmvvm.ext.navigateAction
import me.hgj.jetpackmvvm.ext.nav
import me.hgj.jetpackmvvm.ext.parseState

/**
 *   树苗中心界面
 * @Description: 树苗中心界面
 */
class TreeCenterFragment : BaseNewFragment<BaseViewModel>(), View.OnClickListener {

    /**
     * Team and tree data come from one request view model and share content from another, each
     * scoped to this fragment.
     */
    private val requestMyTeam by viewModels<RequestMyTeam>()
    private val requestShare by viewModels<RequestShareInfo>()
    val mAdapter: MyTreeAdapter by lazy { MyTreeAdapter(arrayListOf()) }
    /**
     * Only the team-info observer sets this flag, so it stays false until the first successful
     * load and tapping the master card does nothing before then.
     */
    private var isMaster = false
    private var isFromShop: Boolean = false

    override fun layoutId(): Int = R.layout.fragment_tree_center

    override fun initView(savedInstanceState: Bundle?) {
        val args = arguments?.let { TreeCenterFragmentArgs.fromBundle(it) }
        // Without arguments the screen closes at once, so isFromShop never needs a default.
        if (args == null) {
            nav().popBackStack()
            return
        }
        isFromShop = args.isFromShop
        initTitle("树苗养成") { nav().popBackStack() }
        viewImageRight.setOnClickListener(this)
        tvWhatActive.setOnClickListener(this)
        llTreeBonus.setOnClickListener(this)
        tvInvite.setOnClickListener(this)
        viewMaster.setOnClickListener(this)
        // Pull-to-refresh reloads team info only; the tree list is fetched again only in
        // lazyLoadData and on the update event.
        swipeRefresh.initRefresh { requestMyTeam.getMyteamInfo() }
        listTree.init(LinearLayoutManager(requireContext()), mAdapter, false)
        mAdapter.setEmptyView(requireContext().initListEmpty(R.layout.empty_text_90, "居然一棵树苗都没有 \n 你有没有考虑过树苗的感受～"))
        mAdapter.setOnItemChildClickListener { _, view, p ->
            when (view.id) {
                R.id.tvTreeDetail -> nav().navigateAction(R.id.action_treeCenterFragment_to_mbHistoryFragment, MBHistoryFragmentArgs(0, 1).toBundle())
            }
        }
        mAdapter.setOnItemClickListener { _, _, _ -> }
    }

    override fun lazyLoadData() {
        requestMyTeam.getMyteamInfo()
        requestMyTeam.getMyTree()
    }

    override fun createObserver() {
        // A true value from the shared update event reloads both team info and the tree list,
        // which lets other screens force a refresh; false is ignored.
        eventViewModel.isUpdateTree.observeInFragment(this, Observer {
            if (it) {
                requestMyTeam.getMyteamInfo()
                requestMyTeam.getMyTree()
            }
        })
        requestMyTeam.resultMyTeam.observe(viewLifecycleOwner, Observer { state ->
            swipeRefresh.isRefreshing = false
            parseState(state, {
                it.myInfo?.let { info ->
                    tvVerifyPerson.text = info.studentCount.toString()
                    tvTotalActivity.text = info.activity.toString()
                    tvMoney.text = "¥" + info.totalShareFee
                    // Master mode needs haveGrade equal to 1 and levelId above 1. For example,
                    // haveGrade 1 with levelId 1 shows the non-master view. The two views are
                    // always toggled together, so exactly one is visible.
                    if (info.haveGrade == 1 && info.levelId > 1) {
                        isMaster = true
                        viewNoMaster.visibility = View.GONE
                        viewMaster.visibility = View.VISIBLE
                        EasyGlide.loadImage(imgMaster, requireContext(), info.img)
                        tvMasterName.text = info.name
                    } else {
                        isMaster = false
                        viewNoMaster.visibility = View.VISIBLE
                        viewMaster.visibility = View.GONE
                    }
                }
            }, {
                // A failure to load team info shows the error message and then closes the screen.
                ToastWXUtils.showCommonToast(it.errorMsg)
                nav().popBackStack()
            })
        })
        requestMyTeam.resultMyTree.observe(viewLifecycleOwner, Observer {
            parseState(it, { treeListResponse ->
                treeListResponse.myTreeList.loadFirtData(mAdapter)
                // The count shown is the adapter's item count after the loaded list is applied,
                // not a field read from the response.
                tvTreeNum.text = mAdapter.data.size.toString()
            }, { error ->
                ToastWXUtils.showCommonToast(error.errorMsg)
            })
        })
        requestShare.resultShare.observe(
            viewLifecycleOwner,
            Observer {
                // Only the success case is handled, so a failed share request shows no message.
                parseState(
                    it,
                    onSuccess = { res ->
                        ShareUtils.showShare(activity, res)
                    })
            })
    }

    override fun onClick(view: View) {
        when (view.id) {
            R.id.llTreeBonus -> {
                nav().navigateAction(R.id.action_treeCenterFragment_to_platformBonusFragment)
            }
            R.id.tvInvite -> {
                requestShare.getShareInfo()
            }
            R.id.tvWhatActive -> {
                DialogWhat.show(
                    requireContext(),
                    true,
                    getString(R.string.tree_active_title), getString(R.string.tree_active_content)
                )
            }
            R.id.viewImageRight -> {
                // When this screen was opened from the shop, the right button returns there
                // instead of pushing another shop screen. Otherwise it opens the shop with true as
                // its argument.
                if (isFromShop) nav().popBackStack()
                else nav().navigateAction(
                    R.id.action_treeCenterFragment_to_treeShopFragment,
                    TreeShopFragmentArgs(true).toBundle()
                )
            }
            R.id.viewMaster, R.id.view_info -> {
                // This navigation happens only after team info has marked the user as master.
                if (isMaster) nav().navigateAction(R.id.action_treeCenterFragment_to_activationFragment)
            }
        }
    }
}
