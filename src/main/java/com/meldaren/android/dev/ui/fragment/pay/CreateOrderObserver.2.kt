package com.meldaren.android.dev.ui.fragment.pay

import androidx.lifecycle.Observer
import com.meldaren.android.dev.data.http.response.pay.CreateOrderResponse
import com.meldaren.android.dev.data.model.enums.OrderType
import com.meldaren.android.dev.data.model.enums.PayType
import com.meldaren.android.dev.ui.dialog.DialogMBPay
import com.meldaren.android.dev.util.ToastWXUtils
import me.hgj.jetpackmvvm.ext.parseState
import me.hgj.jetpackmvvm.state.ResultState

/**
 * On success, opens the MB pay dialog. Pay info is requested only when its buy button is pressed,
 * so dismissing the dialog sends no request.
 */
class CreateOrderObserver(private val fragment: PayTeacherFragment) : Observer<ResultState<CreateOrderResponse>> {
    override fun onChanged(it: ResultState<CreateOrderResponse>) {
        fragment.parseState(it,
            onSuccess = { createOrderResponse ->
                DialogMBPay.show(fragment.myContext, "购买树苗", fragment.mViewModel.payNumber).setDialogClickListener(object : DialogMBPay.DialogClickListener {
                    override fun mbBuy() {
                        fragment.resultOrder.getTreePayNeedInfo(createOrderResponse.orderSn, PayType.MBPay.type, OrderType.ORDER_TREE_SUBSCRIBE.type)
                    }
                })
            },
            onError = {
                ToastWXUtils.showCommonToast(it.errorMsg)
            })
    }

}
