/*
 * Loads MB info as a ViewModel: getMBInfo runs apiService.myMBInfo through the request helper,
 * publishing each ResultState into resultMBInfo.
 */
package com.meldaren.android.dev.data.http.request

import androidx.lifecycle.MutableLiveData
import com.meldaren.android.dev.app.network.apiService
import com.meldaren.android.dev.data.http.response.MyMBInfoResponse
import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel
import me.hgj.jetpackmvvm.ext.request
import me.hgj.jetpackmvvm.state.ResultState

class RequestMBInfo : BaseViewModel() {

    //MB信息数据
    val resultMBInfo = MutableLiveData<ResultState<MyMBInfoResponse>>()

    /**
     * 获取MB信息
     */
    fun getMBInfo() {
        // true asks the helper to show a loading dialog during the call.
        request({ apiService.myMBInfo() }, resultMBInfo,true)
    }
}
