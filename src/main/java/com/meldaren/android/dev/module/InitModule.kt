/*
 * Supplies a Dagger-provided OpenInstall wake-up adapter whose callback reads the channel and
 * custom data from the wake-up AppData and logs the whole AppData under the "OpenInstall" tag.
 */
package com.meldaren.android.dev.module

import android.util.Log

import com.fm.openinstall.listener.AppWakeUpAdapter
import com.fm.openinstall.model.AppData

import dagger.Module
import dagger.Provides

/**
 *    desc   : App 全局注入框架初始化
 */
@Module
object InitModule {

    @Provides
    fun getAppWakeUpAdapter(): AppWakeUpAdapter {
        return object : AppWakeUpAdapter() {
            override fun onWakeUp(appData: AppData) {
                // 获取渠道
                val channel = appData.channel
                // 获取自定义数据
                val bData = appData.data
                Log.d("OpenInstall", "getWakeUp : wakeupData = $appData")
            }
        }
    }
}
