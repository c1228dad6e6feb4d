package com.meldaren.android.dev

import cn.jpush.android.api.JPushInterface
import com.meldaren.android.wxapi.WeiXinInfo
import com.tencent.mm.opensdk.openapi.IWXAPI
import com.tencent.mm.opensdk.openapi.WXAPIFactory
import com.tencent.mmkv.MMKV
import dagger.hilt.android.HiltAndroidApp
import me.hgj.jetpackmvvm.base.BaseApp

/**
 * The application: stores (MMKV) and the WeChat API are ready before any screen; the push SDK
 * starts in initSDK, once the user has agreed to the terms.
 */
@HiltAndroidApp
class App : BaseApp() {

    lateinit var wxApi: IWXAPI

    /** The injection component behind the Hilt_* screens. */
    val component = App_HiltComponents()

    companion object {
        private lateinit var app: App

        val instance: App
            get() = app

        @JvmName("instanceOf")
        fun getInstance(): App = app
    }

    override fun onCreate() {
        super.onCreate()
        app = this
        MMKV.initialize(this)
        wxApi = WXAPIFactory.createWXAPI(this, WeiXinInfo.WX_APPID, true)
        wxApi.registerApp(WeiXinInfo.WX_APPID)
    }

    fun initSDK() {
        JPushInterface.init(this)
    }
}
