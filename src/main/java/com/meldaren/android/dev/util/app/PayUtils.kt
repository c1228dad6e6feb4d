/*
 * Dispatches a server-issued payment payload by pay_type. Alipay receives the raw string, and
 * WeChat receives it parsed as WXPrepay JSON; both also receive payFromType. Any other pay_type
 * does nothing.
 */
package com.meldaren.android.dev.util.app

import android.app.Activity
import com.google.gson.Gson
import com.meldaren.android.alipay.AliPayUtil
import com.meldaren.android.dev.data.model.enums.PayFromType
import com.meldaren.android.dev.data.model.enums.PayType
import com.meldaren.android.wxapi.WXPayEntryActivity
import com.meldaren.android.wxapi.WXPrepay

/**
 * @des 支付相关
 */
object PayUtils {

    fun toPay(activity: Activity, payInfo: String, pay_type: String, payFromType: PayFromType) {
        if (pay_type == PayType.AliPay.type) {
            aliPay(activity, payInfo,payFromType)
        } else if (pay_type == PayType.WeChatPay.type) {
            // In this branch, payInfo must be JSON whose fields match WXPrepay.
            val prepay = Gson().fromJson(payInfo, WXPrepay::class.java)
            WXPayEntryActivity.weChatPay(prepay,payFromType)
        }
    }

    /**
     * 支付宝支付
     */
    private fun aliPay(activity: Activity,payInfo: String,payFromType: PayFromType) {
        AliPayUtil(activity).pay(payInfo,payFromType)
    }

}
