package com.meldaren.android.dev.ui.fragment.pay

import androidx.lifecycle.Observer
import com.meldaren.android.dev.app.ext.dealErrorRequest
import com.meldaren.android.dev.data.http.response.pay.CreateOrderResponse
import com.meldaren.android.dev.data.model.enums.OrderType
import com.meldaren.android.dev.ui.dialog.DialogPay
import me.hgj.jetpackmvvm.ext.parseState
import me.hgj.jetpackmvvm.state.ResultState

/**
 * 购买老师服务创建订单
 */
class CreateOrderObserver(private val fragment: PayTeacherFragment) :
    Observer<ResultState<CreateOrderResponse>> {

    /**
     * On success a pay dialog opens for the returned order number. On error no dialog is shown.
     */
    override fun onChanged(state: ResultState<CreateOrderResponse>) {
        fragment.parseState(state, {


            DialogPay.show(fragment.myContext, it.orderSn)
                .setsetPayListener(object : DialogPay.PayListener {
                    override fun toPay(orderSn: String, payType: String) {
                        // The chosen payType is stored on the view model before the pay-info
                        // request is sent for a teacher subscription order.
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

}
