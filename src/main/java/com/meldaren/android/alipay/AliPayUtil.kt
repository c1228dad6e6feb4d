package com.meldaren.android.alipay

import android.app.Activity
import com.alipay.sdk.app.PayTask
import com.meldaren.android.dev.App
import com.meldaren.android.dev.data.event.AppViewModel
import com.meldaren.android.dev.data.model.bean.PayResultEntity
import com.meldaren.android.dev.data.model.enums.PayFromType
import me.hgj.jetpackmvvm.util.LogHelper

/**
 * 支付宝支付: runs the blocking PayTask on a background thread and posts the outcome to
 * AppViewModel.payResultEntity on the main thread, like WXPayEntryActivity does for WeChat.
 */
class AliPayUtil(private val activity: Activity) {

    fun pay(payInfo: String, payFromType: PayFromType) {
        Thread {
            val result = PayTask(activity).payV2(payInfo, true)
            val status = result["resultStatus"]
            LogHelper.debugInfo("支付宝支付 resultStatus $status")
            // 9000 is paid; 6001 is a user cancel; anything else (8000 pending included) is not paid.
            val entity = when (status) {
                "9000" -> PayResultEntity(true, payFromType.type, "支付成功")
                "6001" -> PayResultEntity(false, payFromType.type, "支付未完成，支付已取消")
                else -> PayResultEntity(false, payFromType.type, "支付未完成，支付失败")
            }
            activity.runOnUiThread {
                App.instance.appViewModelProvider[AppViewModel::class.java].payResultEntity.value = entity
            }
        }.start()
    }
}
