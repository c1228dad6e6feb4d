/*
 * Shows a list of purchasable boost cards and runs their purchase. lazyLoadData requests the card
 * list, and createObserver fills the adapter when it arrives. Tapping a card's buy button creates
 * an order, and the order result opens a payment dialog. The pay type chosen there is stored on
 * the view model before payment info is requested, and the payment-info observer reads it back to
 * hand off to PayUtils. A header row navigates to the user's own cards.
 */
package com.meldaren.android.dev.ui.fragment.wealth.encourage

import android.os.Bundle
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.meldaren.android.R
import com.meldaren.android.dev.app.base.BaseNewFragment
import com.meldaren.android.dev.app.ext.dealErrorRequest
import com.meldaren.android.dev.app.ext.init
import com.meldaren.android.dev.app.ext.initListEmpty
import com.meldaren.android.dev.data.http.request.pay.RequestPayOrder
import com.meldaren.android.dev.data.http.request.wealth.RequestBuyEncourage
import com.meldaren.android.dev.data.http.request.wealth.RequestMyEncourage
import com.meldaren.android.dev.data.model.enums.OrderType
import com.meldaren.android.dev.data.model.enums.PayFromType
import com.meldaren.android.dev.data.viewmodel.state.EncourageGoodListViewModel
import com.meldaren.android.dev.ui.adapter.EncourageGoodListAdapter
import com.meldaren.android.dev.ui.dialog.DialogPay
import com.meldaren.android.dev.util.ToastWXUtils
import com.meldaren.android.dev.util.app.PayUtils
import me.hgj.jetpackmvvm.ext.nav
import me.hgj.jetpackmvvm.ext.navigateAction
import me.hgj.jetpackmvvm.ext.parseState

class EncourageGoodListFragment : BaseNewFragment<EncourageGoodListViewModel>(), View.OnClickListener {
    //激励商品列表
    private val encourageGoodResult: RequestBuyEncourage by viewModels()

    //我购买的激励卡
    private val myEncourageResult: RequestMyEncourage by viewModels()
    /**
     * Order creation and payment-info requests both go through this one view model, so their
     * results arrive on its two LiveData fields observed in createObserver.
     */
    private val requestPayOrder: RequestPayOrder by viewModels()

    /**
     * Starts empty; contents are replaced wholesale on each successful list load.
     */
    val mAdapter: EncourageGoodListAdapter by lazy { EncourageGoodListAdapter(arrayListOf()) }

    override fun layoutId(): Int = R.layout.fragment_encourage_good_list
    override fun initView(savedInstanceState: Bundle?) {
        initTitle("收益提速") {
            nav().popBackStack()
        }
        // The total is read once from the shared appViewModel at view setup and is set nowhere
        // else here.
        requireView().findViewById<TextView>(R.id.tvCurrentMB).text = "累计赚取${appViewModel.totalMb}M币"
        requireView().findViewById<LinearLayout>(R.id.viewMyEncourage).setOnClickListener(this)
        requireView().findViewById<RecyclerView>(R.id.listEncourageGood)
            .init(LinearLayoutManager(context), mAdapter, true)

        mAdapter.setEmptyView(initListEmpty(myContext, R.layout.empty_text_90, "暂时没有激励卡可购买"))

        // position indexes mAdapter.data directly; only the buy button is handled and other child
        // clicks fall through.
        mAdapter.setOnItemChildClickListener { adapter, view, position ->
            val entityDetail = mAdapter.data[position]
            when (view.id) {
                R.id.tvEncourageBuy -> {
                    // The created order does not come back as a return value; it arrives through
                    // the resultOrder observer below.
                    requestPayOrder.createCourageOrder(entityDetail.id)
                }
            }
        }
    }

    override fun createObserver() {
        //激励商品列表 获取观察
        encourageGoodResult.resultEncourageGoodList.observe(viewLifecycleOwner) {
            parseState(it, {
                // setList replaces the list, so an empty rows shows the empty view set in
                // initView.
                mAdapter.setList(it.rows)
            }, {
                ToastWXUtils.showCommonToast(it.errorMsg)
            })
        }
        requestPayOrder.resultOrder.observe(viewLifecycleOwner, {
            parseState(it, success = { result ->
                DialogPay.show(myContext, result.orderSn).setsetPayListener(object : DialogPay.PayListener {
                    override fun toPay(orderSn: String, payType: String) {
                        // This must be stored before getPayNeedInfo, because the payNeedInfo
                        // observer reads currentPayType to pick the payment channel.
                        mViewModel.currentPayType = payType;
                        requestPayOrder.getPayNeedInfo(orderSn, payType, OrderType.ORDER_ENCOURAGE_SUBSCRIBE.type)
                    }
                })
            }, error = {
                dealErrorRequest(myContext, it)
            })
        })

        requestPayOrder.payNeedInfo.observe(viewLifecycleOwner, {
            parseState(it, success = {result ->
                PayUtils.toPay(requireActivity(), result.pay, mViewModel.currentPayType, PayFromType.EncouragePay)
            }, error = {
                ToastWXUtils.showCommonToast(it.errorMsg)
            })
        })
    }

    override fun lazyLoadData() {
        //激励商品列表
        encourageGoodResult.getCourageGoodList()
        //我的激励卡
        myEncourageResult.myEncourage(0, 1)
    }

    /**
     * Only the header row is registered with this listener, so any other id is ignored.
     */
    override fun onClick(view: View) {
        when (view.id) {
            R.id.viewMyEncourage -> {
                nav().navigateAction(R.id.action_encourageGoodListFragment_to_myEncourageFragment)
            }
        }
    }
}
