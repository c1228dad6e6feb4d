/*
 * View model that fetches a WeChat number from the server and exposes it through resultWechatNo,
 * which observers watch for loading, success or error states.
 */
package com.meldaren.android.dev.data.http.request

import androidx.lifecycle.MutableLiveData
import com.meldaren.android.dev.app.network.apiService
import com.meldaren.android.dev.data.http.response.GetWechatNoResponse
import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel
import me.hgj.jetpackmvvm.ext.request
import me.hgj.jetpackmvvm.state.ResultState

class RequestCustomerService : BaseViewModel() {
    // 获取微信号
    var resultWechatNo = MutableLiveData<ResultState<GetWechatNoResponse>>()

    /**
     * 获取微信号
     */
    fun getWechatNo() {
        // The true flag shows a loading dialog with the given message while the call runs.
        request(
            { apiService.getServerWechat() },
            resultWechatNo,
            true, "正在获取信息..."
        )
    }
}
