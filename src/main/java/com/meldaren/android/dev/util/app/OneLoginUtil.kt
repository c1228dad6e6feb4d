/*
 * Wraps the one-key login SDK singleton. init only asks the SDK for carrier phone info and logs
 * the reply. login requests READ_PHONE_STATE, applies the UI config, opens the auth page and turns
 * its result into AppViewModel.setLogin calls. destoryRealse closes the auth page and clears the
 * SDK's local number cache. The SDK instance is the shared state, so the auth page opened by login
 * is the one that both the result callback and destoryRealse close.
 */
package com.meldaren.android.dev.util.app

import android.content.Context
import com.chuanglan.shanyan_sdk.OneKeyLoginManager
import com.google.gson.Gson
import com.hjq.permissions.OnPermissionCallback
import com.hjq.permissions.XXPermissions
import com.meldaren.android.dev.App
import com.meldaren.android.dev.data.event.AppViewModel
import com.meldaren.android.dev.util.ToastWXUtils
import com.meldaren.android.dev.util.config.OneLoginConfigUtils
import me.hgj.jetpackmvvm.util.LogHelper

/**
 * 闪验
 */
object OneLoginUtil {

    fun init() {
        //获取手机运营商信息
        OneKeyLoginManager.getInstance().getPhoneInfo { code, msg ->
            LogHelper.debugInfo("PhoneLoginUtil $msg")
        }
    }

    /**
     * 拉起到授权页
     */
    fun login(context: Context) {
        // Built lazily, so getUiConfig runs only when onGranted reads it; on denial it is never
        // built.
        val loginUiConfig by lazy { OneLoginConfigUtils.getUiConfig(context) }
        // Taken from the application-level provider, so setLogin below updates the app-wide
        // instance rather than one tied to the calling screen.
        val model = App.instance.getAppViewModelProvider().get(AppViewModel::class.java)
        XXPermissions.with(context).permission("android.permission.READ_PHONE_STATE")
            .request(object : OnPermissionCallback {
                override fun onGranted(permissions: MutableList<String>, all: Boolean) {
                    //动态配置授权页面样式
                    OneKeyLoginManager.getInstance().setAuthThemeConfig(loginUiConfig)
                    //拉起到授权页
                    if (all) {
                        // Runs only when all is true; on a partial grant the theme is set but no
                        // auth page opens.
                        OneKeyLoginManager.getInstance().openLoginAuth(false,
                            { code, msg ->
                                LogHelper.warnInfo("${this::class.java.simpleName} 拉起授权页 $code")
                            }, { code, msg ->
                                when (code) {
                                    1000 -> {
                                        // The message is parsed as JSON into a raw map; if the
                                        // "token" key is missing, the string template passes the
                                        // text "null" as the token.
                                        val map = Gson().fromJson(msg, HashMap::class.java)
                                        //获取token成功
                                        model.setLogin(true, "${map["token"]}")
                                        LogHelper.debugInfo(
                                            "${this::class.java.simpleName} 闪验Token ${map["token"]}",
                                        )
                                    }
                                    // Code 1001 and every other non-1000 code log out with an
                                    // empty token; the auth page is closed after every code.
                                    1001 -> {
                                        model.setLogin(false, "")
                                    }
                                    else -> {
                                        model.setLogin(false, "")
                                    }
                                }
                                //关闭授权页界面
                                OneKeyLoginManager.getInstance().finishAuthActivity()
                            },
                        )
                    }
                }

                override fun onDenied(permissions: MutableList<String>, never: Boolean) {
                    // Only a denial with never set to true shows the toast; an ordinary denial
                    // does nothing.
                    if (never) {
                        ToastWXUtils.showCommonToast("拒绝后将无法使用一键登录功能")
                    }
                }
            })
    }

    /**
     * 需要release
     */
    fun destoryRealse(context: Context) {
        //关闭授权页界面
        OneKeyLoginManager.getInstance().finishAuthActivity()
        //清除本地取号缓存
        OneKeyLoginManager.getInstance().clearScripCache(context)
    }
}
