/*
 * Asks the server to send a code to a phone number and reports the outcome only through toasts, as
 * it holds no LiveData: a failure shows its error message, and a success stays silent outside
 * debug builds.
 */
package com.meldaren.android.dev.data.http.request

import com.meldaren.android.dev.app.network.apiService
import com.meldaren.android.dev.util.ToastWXUtils
import com.meldaren.android.dev.util.app.AppToolUtil
import me.hgj.jetpackmvvm.base.appContext
import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel
import me.hgj.jetpackmvvm.ext.request

class RequestGetPhoneCode : BaseViewModel() {
    fun getPhoneCode(phone: String) {
        request(
            {apiService.getPhoneCode(phone)},
            {
                // 调试包中直接提示验证码
                if (AppToolUtil.isApkInDebug(appContext)) {
                    // Shows the success response's code field, only in debug builds.
                    ToastWXUtils.showCommonToast("验证码已发送 ${it.code}")
                }
            }
        ) {
            ToastWXUtils.showCommonToast(it.message)
        }
    }
}
