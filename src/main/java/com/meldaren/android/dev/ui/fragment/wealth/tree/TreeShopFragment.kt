/*
 * Lists saplings for sale and runs their purchase with M coins. The list is fetched on first load
 * and put into the adapter; a buy tap creates an order, the order result opens a pay dialog, and
 * confirming it requests payment. A successful payment sets the shared tree-update flag, asks for
 * the post-purchase dialog data, reloads the list, and writes the returned balance to local
 * account info and the balance label. The tap stores the tree id and price on the view model
 * because the later callbacks read them from there, not from their own results.
 */
package com.meldaren.android.dev.ui.fragment.wealth.tree

import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import com.google.gson.Gson
import com.meldaren.android.R
import com.meldaren.android.dev.app.base.BaseNewFragment
import com.meldaren.android.dev.app.ext.dealErrorRequest
import com.meldaren.android.dev.app.ext.init
import com.meldaren.android.dev.data.http.request.RequestTreeOneStep
import com.meldaren.android.dev.data.http.request.RequestWisdom
import com.meldaren.android.dev.data.http.request.pay.RequestPayOrder
import com.meldaren.android.dev.data.http.request.wealth.RequestTreeShop
import com.meldaren.android.dev.data.http.response.BuyTreeResultDialogResponse
import com.meldaren.android.dev.data.http.response.TreeShopListResponse
import com.meldaren.android.dev.data.http.response.pay.CreateOrderResponse
import com.meldaren.android.dev.data.model.bean.MBPayResultEntity
import com.meldaren.android.dev.data.model.enums.OrderType
import com.meldaren.android.dev.data.model.enums.PayType
import com.meldaren.android.dev.data.viewmodel.state.TreeShopViewModel
import com.meldaren.android.dev.ui.adapter.TreeShopAdapter
import com.meldaren.android.dev.ui.dialog.DialogHomeTreeTwoStep
import com.meldaren.android.dev.ui.dialog.DialogMBPay
import com.meldaren.android.dev.ui.dialog.DialogNoMB
import com.meldaren.android.dev.ui.dialog.DialogTreeDetail
import com.meldaren.android.dev.ui.dialog.DialogWisdom
import com.meldaren.android.dev.ui.fragment.wealth.history.MBHistoryFragmentArgs
import com.meldaren.android.dev.util.ToastWXUtils
import com.meldaren.android.dev.util.app.AppInfoUtil
import me.hgj.jetpackmvvm.ext.nav
import me.hgj.jetpackmvvm.ext.navigateAction
import me.hgj.jetpackmvvm.ext.parseState

class TreeShopFragment : BaseNewFragment<TreeShopViewModel>(), View.OnClickListener {

    private val resultTree: RequestTreeShop by viewModels()

    private val resultOrder: RequestPayOrder by viewModels()

    private val requestWisdom: RequestWisdom by viewModels()

    private val requestTreeOneStep: RequestTreeOneStep by viewModels()

    /**
     * The balance is read once, when the adapter is first used, with 0.0 if user info is missing;
     * payment results update the label and AppInfoUtil but not this adapter.
     */
    private val mAdapter: TreeShopAdapter by lazy { TreeShopAdapter(arrayListOf(), appViewModel.userinfo.value?.account?.mBi ?: 0.0) }

    override fun layoutId(): Int = R.layout.fragment_tree_shop

    override fun initView(savedInstanceState: Bundle?) {
        // The elvis branch runs only when arguments is null, because the let block ends in an
        // assignment and so yields Unit, never null.
        arguments?.let {
            val args = TreeShopFragmentArgs.fromBundle(it)
            mViewModel.isFromTreeCenter = args.isFromTreeCenter
        }?: let {
            mViewModel.isFromTreeCenter = false
        }

        initTitle("\u8d2d\u4e70\u6811\u82d7") {
            nav().popBackStack()
        }

        // Reuses the title bar's right text as the entry to the user's own saplings; its clicks
        // are routed to onClick.
        requireView().findViewById<TextView>(R.id.tvRight).run {
            text = "\u6211\u7684\u6811\u82d7"
            setOnClickListener(this@TreeShopFragment)
            setTextColor(ContextCompat.getColor(myContext, R.color.colorBlack333))
            visibility = View.VISIBLE
        }
        
        requireView().findViewById<TextView>(R.id.tvMyCurrentMB).run {
            // Falls back to 0 when no user or account info is loaded yet.
            text = "\u5f53\u524dM\u5e01\uff1a${appViewModel.userinfo.value?.account?.mBi ?: 0}"
        }

        //列表
        requireView().findViewById<androidx.recyclerview.widget.RecyclerView>(R.id.listTreeShop).init(LinearLayoutManager(context), mAdapter, true)

        // The position indexes the adapter's current data, which each successful list reload
        // replaces completely.
        mAdapter.setOnItemChildClickListener { _, view, position ->
            val  treeShopEntity = mAdapter.data[position]
            //选中树苗
            when (view.id) {
                R.id.imgSeeDetail, R.id.tvSeeDetail -> { //查看详情，弹窗展示即可
                    DialogTreeDetail
                        .show(myContext, treeShopEntity)

                }
                R.id.tvTreeBuy -> {   //购买
                    // Both values are kept for later callbacks that do not receive them: the pay
                    // dialog shows payNumber, and the success path requests dialog info for
                    // buyTreeId. Another buy tap before payment finishes overwrites them.
                    mViewModel.buyTreeId = treeShopEntity.treeId
                    resultOrder
                        .createTreeOrder(treeShopEntity.treeId)

                    mViewModel.payNumber = treeShopEntity.mPrice
                }
            }
        }

        requireView().findViewById<TextView>(R.id.tvBuyRecord).setOnClickListener(this)
    }

    /**
     * The same list request is sent again after each successful payment.
     */
    override fun lazyLoadData() {
        //请求树苗列表
        resultTree.getTreeShopList()
    }

    override fun createObserver() {

        resultTree
            .resultTreeShop
            .observe(viewLifecycleOwner, Observer {
                // On success the whole adapter list is swapped for myTreeList; on failure only a
                // toast shows and the old list stays.
                parseState(it, {  resultIt: TreeShopListResponse ->

                    mAdapter.setList(resultIt.myTreeList)
                }, {errI ->

                    ToastWXUtils.showCommonToast(errI.errorMsg)
                })
            })

        requestTreeOneStep
            .buyTreeDialogInfoResult
            .observe(viewLifecycleOwner, Observer {
                // This result is requested only from the payment success path, using the stored
                // buyTreeId.
                parseState(it, {  resultIt: BuyTreeResultDialogResponse ->

                    DialogHomeTreeTwoStep.show(myContext, resultIt.result)
                        .setListener(object : DialogHomeTreeTwoStep.DialogHomeTreeTwoStepListener {
                            override fun dialogClose() {
                            }
                        })

                }, {errI ->

                    ToastWXUtils.showCommonToast(errI.errorMsg)
                })
            })

        //购买树苗订单回调
        resultOrder
            .treeOrder
            .observe(viewLifecycleOwner, Observer { response ->
                parseState(response, { resultIt: CreateOrderResponse ->
                    // 购买弹窗
                    DialogMBPay.show(myContext, "\u8d2d\u4e70\u6811\u82d7",
                        mViewModel.payNumber).setDialogClickListener(object : DialogMBPay.DialogClickListener {
                        // Confirming pays the created order by its orderSn, with the M-coin pay
                        // type and the tree order type; the outcome arrives through payNeedInfo.
                        override fun mbBuy() {
                            resultOrder
                                .getPayNeedInfo(resultIt.orderSn, PayType.MBPay.type, OrderType.ORDER_TREE_SUBSCRIBE.type)
                        }
                    })
                }, {
                    // If order creation fails, the shared error handler runs and no pay dialog
                    // opens.
                    dealErrorRequest(myContext, it)
                })
            })

        //支付所需信息回调
        resultOrder
            .payNeedInfo
            .observe(viewLifecycleOwner, Observer { result ->
                parseState(result, {
                    // 购买成功
                    eventViewModel.isUpdateTree.value = true
                    ToastWXUtils.showCommonToast("\u8d2d\u4e70\u6210\u529f")

                    //弹出购买结果弹窗
                    requestTreeOneStep
                        .buyTreeDialogInfo(mViewModel.buyTreeId)

                    //成功后，更新树苗列表
                    resultTree
                        .getTreeShopList()

                    //更新本地账户信息
                    val payResult= Gson().fromJson(it.pay, MBPayResultEntity::class.java)

                    // The pay field is a JSON string parsed into MBPayResultEntity; its mBi is
                    // taken as the new balance, saved through AppInfoUtil and then written to the
                    // label.
                    AppInfoUtil.upMb(payResult.mBi)
                    requireView().findViewById<TextView>(R.id.tvMyCurrentMB).text = "\u5f53\u524dM\u5e01\uff1a${payResult.mBi}"

                }, { error ->
                    if (error.errCode == 500022) {
                        // Only error code 500022 opens DialogNoMB; every other payment error goes
                        // to dealErrorRequest.
                        DialogNoMB.show(myContext)
                            .setDialogMBListener(object : DialogNoMB.DialogNoMBListener {
                                override fun toBuyCourse() {
                                    //返回首页购买M币
                                    mViewModel.buyTreeId = mViewModel.buyTreeId

                                    // Sets the shared toHomeBuy value to 1 on the app view model,
                                    // then leaves this screen.
                                    appViewModel.toHomeBuy.value = 1
                                    nav().popBackStack()
                                }

                            })
                    } else {
                        dealErrorRequest(myContext, error)
                    }
                })
            })

        requestWisdom
            .resultWisdom
            .observe(viewLifecycleOwner, Observer {
                // Only the success case is handled here; errors from this request show nothing.
                parseState(it, { result ->
                    DialogWisdom.show(myContext, result.success, result.info, "\u6210\u529f\u8d2d\u4e70\u6811\u82d7\uff0c\u606d\u559c\u4f60\u83b7\u5f97")
                })
            })
    }

    /**
     * 单击事件实现
     */
    override fun onClick(v: View) {
        when (v.id) {
            R.id.tvBuyRecord -> {
                // Opens the history screen with the fixed arguments (1, 1).
                nav().navigateAction(R.id.action_treeShopFragment_to_mbHistoryFragment, MBHistoryFragmentArgs(1, 1).toBundle())
            }
            R.id.tvRight -> { //我的树苗
                // When the flag is set, going back is used instead of pushing the my-tree screen;
                // otherwise that screen is opened with argument true.
                if (mViewModel.isFromTreeCenter) {
                    nav().popBackStack()

                }else{
                    nav().navigateAction(R.id.action_treeShopFragment_to_myTreeFragment, MyTreeFragmentArgs(true).toBundle())
                }

            }
        }
    }
}
