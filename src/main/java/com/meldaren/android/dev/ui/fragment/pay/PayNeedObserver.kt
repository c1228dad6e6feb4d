/*
 * Turns the result of a payment-parameters request into a payment launch. The success branch hands
 * the returned pay data, the view model's current pay type and the member-pay source to
 * PayUtils.toPay on the fragment's activity, while failures only show the error message as a
 * toast.
 */
package com.meldaren.android.dev.ui.fragment.pay

import androidx.lifecycle.Observer
import com.meldaren.android.dev.data.http.response.pay.PayNeedResponse
import com.meldaren.android.dev.data.model.enums.PayFromType
import com.meldaren.android.dev.util.ToastWXUtils
import com.meldaren.android.dev.util.app.PayUtils
import me.hgj.jetpackmvvm.ext.parseState
import me.hgj.jetpackmvvm.state.ResultState

class PayNeedObserver(private val fragment: PayTeacherFragment) : Observer<ResultState<PayNeedResponse>> {
    override fun onChanged(it: ResultState<PayNeedResponse>) {
        fragment.parseState(it,
            onSuccess = { payNeedResponse ->
                PayUtils.toPay(fragment.requireActivity(), payNeedResponse.pay, fragment.mViewModel.currentPayType, PayFromType.MemberPay)
            },
            onError = {
                ToastWXUtils.showCommonToast(it.errorMsg)
            })
    }

}
