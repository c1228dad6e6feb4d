/*
 * Sends share requests to the WeChat app through the API object held by App, and receives WeChat's
 * callbacks in this activity. weChatShare is called to start a share. WeChat later opens this
 * activity, whose intent goes to handleIntent so that onResp runs. Any response sets
 * isShareSuccess on the app-wide AppViewModel to true and closes the screen.
 */
package com.meldaren.android.wxapi

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import com.tencent.mm.opensdk.modelbase.BaseReq
import com.tencent.mm.opensdk.modelbase.BaseResp
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler
import com.meldaren.android.dev.App
import com.meldaren.android.dev.data.event.AppViewModel
import com.meldaren.android.dev.util.ToastWXUtils

class WXEntryActivity : Activity(), IWXAPIEventHandler {

    companion object {

        fun weChatShare(req: SendMessageToWX.Req) {

            if (App.instance.wxApi.isWXAppInstalled) {
                App.instance.wxApi.sendReq(req)
            } else {
                ToastWXUtils.showCommonToast("您还没有安装微信")
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        App.instance.wxApi.handleIntent(intent, this)
    }

    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        // Replacing the stored intent keeps getIntent in step with the newest WeChat callback when
        // the activity is reused.
        setIntent(intent)
        App.instance.wxApi.handleIntent(intent, this)
    }

    override fun onReq(req: BaseReq) {}

    override fun onResp(resp: BaseResp) {
        // errCode is not read here, so observers see true whatever the share outcome was.
        App.instance.appViewModelProvider[AppViewModel::class.java].isShareSuccess.value = true
        finish()
    }
}
