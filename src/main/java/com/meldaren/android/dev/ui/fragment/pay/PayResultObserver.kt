/*
 * Handles a completed purchase by refreshing state and balance. On success it flags the tree for
 * update, shows a toast, reads the pay field as JSON for the new balance, stores it with
 * AppInfoUtil.upMb, then requests the teacher right info again so the screen reloads; errors only
 * show a toast.
 */
package com.meldaren.android.dev.ui.fragment.pay

import androidx.lifecycle.Observer
import com.google.gson.Gson
import com.meldaren.android.dev.data.http.response.pay.PayNeedResponse
import com.meldaren.android.dev.data.model.bean.MBPayResultEntity
import com.meldaren.android.dev.util.ToastWXUtils
import com.meldaren.android.dev.util.app.AppInfoUtil
import me.hgj.jetpackmvvm.ext.parseState
import me.hgj.jetpackmvvm.state.ResultState

class PayResultObserver(private val fragment: PayTeacherFragment) : Observer<ResultState<PayNeedResponse>> {
    override fun onChanged(it: ResultState<PayNeedResponse>) {
        fragment.parseState(it,
            onSuccess = { payNeedResponse ->
                fragment.eventViewModel.isUpdateTree.value = true
                ToastWXUtils.showCommonToast("购买成功")
                val mbPayResult = Gson().fromJson(payNeedResponse.pay, MBPayResultEntity::class.java)
                AppInfoUtil.upMb(mbPayResult.mBi)
                fragment.requestTeacherRight.getTeacherRightInfo()
            },
            onError = {
                ToastWXUtils.showCommonToast(it.errorMsg)
            })
    }

}
