/*
 * Starts WeChat Pay from prepay data and turns WeChat's payment callback into a PayResultEntity
 * posted to the app-wide AppViewModel. weChatPay records the caller's PayFromType in the
 * companion, builds a PayReq and sends it. WeChat then opens this activity, which passes its
 * intent to handleIntent so that onResp runs. onResp maps errCode to a success flag and a message,
 * tags the result with the stored type, and then finishes. The type lives in the companion, so
 * weChatPay must set it before the callback arrives, and each later call overwrites it.
 */
package com.meldaren.android.wxapi

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import com.tencent.mm.opensdk.modelbase.BaseReq
import com.tencent.mm.opensdk.modelbase.BaseResp
import com.tencent.mm.opensdk.modelpay.PayReq
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler
import com.meldaren.android.dev.App
import com.meldaren.android.dev.data.event.AppViewModel
import com.meldaren.android.dev.data.model.bean.PayResultEntity
import com.meldaren.android.dev.data.model.enums.PayFromType
import com.meldaren.android.dev.util.ToastWXUtils
import me.hgj.jetpackmvvm.util.LogHelper

class WXPayEntryActivity : Activity(), IWXAPIEventHandler {

    companion object {

        /**
         * This is empty until weChatPay runs, and it holds one value for the whole process.
         */
        var payFromType = ""

        fun weChatPay(prepay: WXPrepay, payFromType: PayFromType) {
            if (App.instance.wxApi.isWXAppInstalled) {

                // The type is stored only when WeChat is installed, so a failed launch leaves the
                // previous type in place.
                this.payFromType = payFromType.type

                val req = PayReq()
                req.appId = prepay.appid
                req.partnerId = prepay.partnerid
                req.prepayId = prepay.prepayid
                // package is a Kotlin keyword, which is why the prepay field name needs backticks.
                req.packageValue = prepay.`package`
                req.nonceStr = prepay.noncestr
                req.timeStamp = prepay.timestamp
                req.sign = prepay.sign

                LogHelper.debugInfo("微信支付拉起 $req")
                App.instance.wxApi.sendReq(req)
            } else {
                ToastWXUtils.showCommonToast("手机还没有安装微信")
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        App.instance.wxApi.handleIntent(intent, this)
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        setIntent(intent)
        App.instance.wxApi.handleIntent(intent, this)
    }

    override fun onResp(resp: BaseResp) {
        LogHelper.debugInfo("微信支付  onResp ${resp.errCode}")
        // Codes other than 0, -1, -2 and -4 post no result, but the activity still finishes below.
        when (resp.errCode) {
            0 -> {
                //支付成功
                payResult(PayResultEntity(true, payFromType, "支付成功"))
            }
            -1 -> {
                //错误
                payResult(PayResultEntity(false, payFromType, "支付未完成，签名或APPID异常"))
            }
            -2 -> {
                //取消支付
                payResult(PayResultEntity(false, payFromType, "支付未完成，支付已取消"))
            }
            -4 -> {
                //授权错误
                payResult(PayResultEntity(false, payFromType, "支付未完成，授权未完成"))
            }
        }
        finish()
    }

    override fun onReq(req: BaseReq) {
        LogHelper.debugInfo("微信支付 req $req")
    }

    /**
     * Each result goes to the AppViewModel from the application-scoped provider, so any screen
     * observing payResultEntity receives it.
     */
    private fun payResult(payResultEntity: PayResultEntity) {
        App.instance.appViewModelProvider[AppViewModel::class.java].payResultEntity.value = payResultEntity
    }
}
