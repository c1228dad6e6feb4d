/*
 * Error callback for AudioDataObserver: it shows the exception's message as a toast, then pops the
 * host fragment off the navigation back stack.
 */
package com.meldaren.android.dev.ui.fragment.show.auido

import com.meldaren.android.dev.util.ToastWXUtils
import me.hgj.jetpackmvvm.ext.nav
import me.hgj.jetpackmvvm.network.AppException

/**
 * 加载失败时提示错误并返回
 */
class AudioDataErrorHandler(private val observer: AudioDataObserver) :
    (AppException) -> Unit {
    override fun invoke(it: AppException) {
        ToastWXUtils.showCommonToast(it.errorMsg)
        observer.fragment.nav().popBackStack()
    }
}
