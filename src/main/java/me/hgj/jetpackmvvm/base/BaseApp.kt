/*
 * Keeps one ViewModelStore for the whole process, so each ViewModelProvider from
 * getAppViewModelProvider() returns the same instances, created by AndroidViewModelFactory with
 * this Application; appContext is set only once onCreate runs.
 */
package me.hgj.jetpackmvvm.base

import android.app.Application
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner

/**
 * 全局Context，BaseApp.onCreate 中赋值
 */
lateinit var appContext: Application

/**
 * Application 基类：持有一个全局的 ViewModelStore，让 AppViewModel/EventViewModel 在整个进程中只有一份
 */
open class BaseApp : Application(), ViewModelStoreOwner {

    private val appViewModelStore = ViewModelStore()

    val appViewModelProvider: ViewModelProvider
        /**
         * Renamed on the JVM because the property's default getter name would clash with
         * getAppViewModelProvider() below.
         */
        @JvmName("appViewModelProviderProperty") get() = getAppViewModelProvider()

    override fun onCreate() {
        super.onCreate()
        appContext = this
    }

    override fun getViewModelStore(): ViewModelStore = appViewModelStore

    fun getAppViewModelProvider(): ViewModelProvider =
        ViewModelProvider(this, ViewModelProvider.AndroidViewModelFactory.getInstance(this))
}
