/*
 * Handles the result of creating an order for PayTeacherFragment, taking one of two paths chosen
 * once by treeOrder. On the teacher path, success opens DialogPay with the new orderSn. Picking a
 * pay type there records it on the view model and requests payment info for a teacher subscription
 * order. On the tree path, success opens DialogMBPay with the view model's payNumber, and
 * confirming requests tree payment info with the MBPay type. Failures go to dealErrorRequest or to
 * a toast of the error message.
 */
package com.meldaren.android.dev.ui.fragment.pay

import androidx.lifecycle.Observer
import com.meldaren.android.dev.app.ext.dealErrorRequest
import com.meldaren.android.dev.data.http.response.pay.CreateOrderResponse
import com.meldaren.android.dev.data.model.enums.OrderType
import com.meldaren.android.dev.data.model.enums.PayType
import com.meldaren.android.dev.ui.dialog.DialogMBPay
import com.meldaren.android.dev.ui.dialog.DialogPay
import com.meldaren.android.dev.util.ToastWXUtils
import me.hgj.jetpackmvvm.ext.parseState
import me.hgj.jetpackmvvm.state.ResultState

/**
 * 购买老师服务创建订单 (treeOrder = false), or 购买树苗 order (treeOrder = true)
 */
class CreateOrderObserver(
    private val fragment: PayTeacherFragment,
    private val treeOrder: Boolean = false
) : Observer<ResultState<CreateOrderResponse>> {

    /**
     * treeOrder is fixed at construction, so every emission this observer receives takes the same
     * branch.
     */
    override fun onChanged(state: ResultState<CreateOrderResponse>) =
        if (treeOrder) onTreeOrder(state) else onTeacherOrder(state)

    private fun onTeacherOrder(state: ResultState<CreateOrderResponse>) {
        fragment.parseState(state, {


            DialogPay.show(fragment.myContext, it.orderSn)
                .setsetPayListener(object : DialogPay.PayListener {
                    override fun toPay(orderSn: String, payType: String) {
                        // The chosen pay type is kept on the view model so it is available after
                        // getPayNeedInfo returns.
                        fragment.mViewModel.currentPayType = payType
                        fragment.requestPayOrder.getPayNeedInfo(
                            orderSn,
                            payType,
                            OrderType.ORDER_TEACHER_SUBSCRIBE.type
                        )
                    }
                })
        }, {
            dealErrorRequest(fragment.myContext, it)
        })
    }

    private fun onTreeOrder(it: ResultState<CreateOrderResponse>) {
        fragment.parseState(it,
            onSuccess = { createOrderResponse ->
                DialogMBPay.show(fragment.myContext, "购买树苗", fragment.mViewModel.payNumber).setDialogClickListener(object : DialogMBPay.DialogClickListener {
                    override fun mbBuy() {
                        // The pay type is always MBPay here because the dialog only offers that
                        // one purchase action.
                        fragment.resultOrder.getTreePayNeedInfo(createOrderResponse.orderSn, PayType.MBPay.type, OrderType.ORDER_TREE_SUBSCRIBE.type)
                    }
                })
            },
            onError = {
                ToastWXUtils.showCommonToast(it.errorMsg)
            })
    }

}
