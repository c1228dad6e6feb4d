/*
 * Shows the gifts that can be bought with M coins, lets the user pick one gift and set its
 * quantity, and pays for it with M coins. lazyLoadData fetches the list, and the resultGift
 * observer fills the adapter with the first gift preselected at quantity 1. Row clicks and the +/-
 * buttons store the selected row and its price total in mViewModel through setTotal. The exchange
 * button reads those two values to create an order, whose observer opens the pay dialog.
 * Confirming the dialog requests payment, and the payNeedInfo observer updates the balance and
 * opens the owned-gifts screen.
 */
package com.meldaren.android.dev.ui.fragment.wealth.gift

import android.os.Bundle
import android.view.View
import androidx.core.content.ContextCompat
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemChildClickListener
import com.chad.library.adapter.base.listener.OnItemClickListener
import com.google.gson.Gson
import com.meldaren.android.R
import com.meldaren.android.dev.app.base.BaseNewFragment
import com.meldaren.android.dev.app.ext.dealErrorRequest
import com.meldaren.android.dev.app.ext.init
import com.meldaren.android.dev.app.ext.initListEmpty
import com.meldaren.android.dev.app.ext.loadFirtData
import com.meldaren.android.dev.data.http.request.RequestWisdom
import com.meldaren.android.dev.data.http.request.pay.RequestPayOrder
import com.meldaren.android.dev.data.http.request.wealth.RequestGiftShop
import com.meldaren.android.dev.data.model.bean.MBPayResultEntity
import com.meldaren.android.dev.data.model.enums.OrderType
import com.meldaren.android.dev.data.model.enums.PayType
import com.meldaren.android.dev.data.viewmodel.state.GiftShopViewModel
import com.meldaren.android.dev.ui.adapter.GiftShopAdapter
import com.meldaren.android.dev.ui.dialog.DialogMBPay
import com.meldaren.android.dev.ui.dialog.DialogWhatTwo
import com.meldaren.android.dev.util.NumberUtils
import com.meldaren.android.dev.util.ToastWXUtils
import com.meldaren.android.dev.util.app.AppInfoUtil
import kotlinx.android.synthetic.main.fragment_gift_shop.view.*
import me.hgj.jetpackmvvm.ext.nav
import me.hgj.jetpackmvvm.ext.navigateAction
import me.hgj.jetpackmvvm.ext.parseState

/**
 * @describe 兑换礼物
 */
class GiftShopFragment : BaseNewFragment<GiftShopViewModel>(), View.OnClickListener {

    /**
     * These request view models are scoped to this fragment. resultOrder carries both the created
     * order and the payment result.
     */
    private val requestGiftShop: RequestGiftShop by viewModels()
    private val resultOrder: RequestPayOrder by viewModels()
    private val resultWisdom: RequestWisdom by viewModels()

    /**
     * The adapter starts with an empty list, and its data is replaced when the gift list response
     * arrives.
     */
    val mAdapter: GiftShopAdapter by lazy { GiftShopAdapter(arrayListOf()) }

    override fun layoutId(): Int = R.layout.fragment_gift_shop

    /**
     * The response is handled by the resultGift observer in createObserver.
     */
    override fun lazyLoadData() {
        requestGiftShop.getGiftShopList()
    }

    override fun initView(savedInstanceState: Bundle?) {
        initTitle("兑换礼物") { nav().popBackStack() }
        requireView().tvRight.text = "查看规则"
        requireView().tvRight.visibility = View.VISIBLE
        requireView().tvRight.setTextColor(ContextCompat.getColor(myContext, R.color.colorBlack333))
        // Falls back to 0 when the shared user info or its account is null, and is overwritten by
        // the balance in the list response.
        requireView().tvMyCurrentMB.text = "我的M币：${appViewModel.userinfo.value?.account?.mBi ?: 0}"

        requireView().listGiftShop.init(LinearLayoutManager(context), mAdapter, true)

        mAdapter.setEmptyView(myContext.initListEmpty(R.layout.empty_text_90, "暂无可购买的礼物~"))

        setListener()
    }

    private fun setListener() {
        requireView().tvRight.setOnClickListener(this)
        requireView().viewToMyGift.setOnClickListener(this)
        requireView().tvExchangeGift.setOnClickListener(this)
        requireView().tvToMyGift.setOnClickListener(this)

        mAdapter.setOnItemClickListener(object : OnItemClickListener {
            override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, i: Int) {
                // A row with quantity 0 cannot become the selection by a row click, so the user
                // must first raise its count with the + button.
                if (mAdapter.data[i].currentNum > 0) {
                    mViewModel.selectPosition = i
                    // Clears every flag so that only the tapped row stays checked after the
                    // refresh.
                    for (item in mAdapter.data) {
                        item.isCheck = false
                    }
                    mAdapter.data[i].isCheck = true
                    mAdapter.notifyDataSetChanged()
                    setTotal(i)
                } else
                    ToastWXUtils.showCommonToast("您还没有选择礼物的数量")

            }
        })

        mAdapter.setOnItemChildClickListener(object : OnItemChildClickListener {
            override fun onItemChildClick(adapter: BaseQuickAdapter<*, *>, view: View, i: Int) {
                // A + or - tap selects the row even at quantity 0. Other rows keep their counts,
                // but only the selected row's count goes into the total.
                mViewModel.selectPosition = i
                val holder = mAdapter.data[i]
                for (item in mAdapter.data) {
                    item.isCheck = false
                }

                mAdapter.data[i].isCheck = true

                when (view.id) {
                    R.id.tvAdd -> {
                        holder.currentNum += 1
                    }
                    R.id.tvSub -> {
                        // The quantity never drops below zero; the method returns before the
                        // refresh and the total update.
                        if (holder.currentNum == 0) return
                        holder.currentNum -= 1
                    }
                }

                mAdapter.notifyDataSetChanged()
                setTotal(i)
            }
        })
    }

    /**
     * Total is the unit price times the quantity, for example 12.5 × 3 = 37.5. It is kept in
     * mViewModel for the exchange check and the pay dialog.
     */
    fun setTotal(position: Int) {
        mViewModel.totalPrice = mAdapter.data[position].mPrice * mAdapter.data[position].currentNum
        requireView().tvTotalPrice.text = NumberUtils.getNumTowDecimals(mViewModel.totalPrice) + "M币"
    }

    override fun createObserver() {
        requestGiftShop.resultGift.observe(viewLifecycleOwner) { state ->
            parseState(
                state,
                { data ->
                    requireView().tvMyCurrentMB.text = "我的M币：${data.accountInfo.mBi}"
                    // Stores the balance from the server through AppInfoUtil.upMb as well as
                    // showing it.
                    AppInfoUtil.upMb(data.accountInfo.mBi)
                    // The first gift is preselected at quantity 1 so the total starts non-zero.
                    if (data.giftList.isNotEmpty()) {
                        data.giftList[0].currentNum = 1
                        data.giftList[0].isCheck = true
                    }
                    data.giftList.loadFirtData(mAdapter)

                    // Computes the initial total only when the list is not empty, so setTotal
                    // never indexes an empty list.
                    if (mAdapter.data.isNotEmpty()) setTotal(0)
                },
                { error ->
                    ToastWXUtils.showCommonToast(error.errorMsg)
                    // A failed list load toasts the message and leaves the screen.
                    nav().popBackStack()
                }
            )
        }

        resultOrder.resultOrder.observe(viewLifecycleOwner) { state ->
            parseState(
                state,
                { data ->
                    DialogMBPay.show(
                        myContext,
                        "兑换礼物",
                        mViewModel.totalPrice
                    )
                        .setDialogClickListener(object : DialogMBPay.DialogClickListener {
                            // Pays the order returned by createGiftOrder using its orderSn, the
                            // M-coin pay type and the gift order type; the result arrives in the
                            // payNeedInfo observer.
                            override fun mbBuy() {
                                resultOrder.getPayNeedInfo(
                                    data.orderSn,
                                    PayType.MBPay.type,
                                    OrderType.ORDER_GIFT_SUBSCRIBE.type
                                )
                            }
                        })
                },
                { error ->
                    myContext.dealErrorRequest(error)
                }
            )
        }

        // Runs only after the payment request succeeds; it clears the selection marks before
        // leaving the screen.
        resultOrder.payNeedInfo.observe(viewLifecycleOwner) { state ->
            parseState(
                state,
                { data ->
                    ToastWXUtils.showCommonToast("购买成功")
                    for (item in mAdapter.data) {
                        item.isCheck = false
                    }
                    mAdapter.notifyDataSetChanged()

                    // data.pay holds a JSON string, which is parsed to read the new M-coin
                    // balance.
                    val result = Gson().fromJson(data.pay, MBPayResultEntity::class.java)
                    AppInfoUtil.upMb(result.mBi)
                    requireView().tvMyCurrentMB.text = "我的M币：${result.mBi}"
                    // After payment it goes to the same owned-gifts screen as the tvToMyGift and
                    // viewToMyGift buttons.
                    nav().navigateAction(R.id.action_giftShopFragment_to_myGiftFragment)

                },
                { error ->
                    myContext.dealErrorRequest(error)
                }
            )
        }
    }

    override fun onClick(view: View) {
        when (view.id) {
            // Opens a dialog explaining gifts and the withdrawal steps; the first argument passed
            // after the context is false.
            R.id.tvRight -> DialogWhatTwo.show(
                myContext,
                false,
                "礼物说明",
                "礼物是平台唯一能提现的资产",
                "兑换礼物",
                "1.选择礼物，用M币兑换；\n 2.兑换虚拟礼物如康乃馨，可提现；\n 3.兑换实物礼物如茅台酒，填写收货地址，等待收货",
                "提现流程",
                "1.用M币兑换礼物；\n 2.将我的礼物提到现金余额；\n 3.小额提现即刻到账支付宝。"
            )

            R.id.tvExchangeGift -> {
                // A total of 0.0 means no row was priced yet or the selected quantity is zero, so
                // no order is created.
                if (mViewModel.totalPrice == 0.0) {
                    ToastWXUtils.showCommonToast("您还没有选择兑换的礼物")
                    return
                }
                // Orders the selected row's gift id with its current quantity; the response goes
                // to the resultOrder observer.
                val holder = mAdapter.data[mViewModel.selectPosition]
                resultOrder.createGiftOrder(holder.id, holder.currentNum)
            }
            // The text button and the view both lead to the owned-gifts screen.
            R.id.tvToMyGift, R.id.viewToMyGift -> nav().navigateAction(R.id.action_giftShopFragment_to_myGiftFragment)
        }
    }
}
