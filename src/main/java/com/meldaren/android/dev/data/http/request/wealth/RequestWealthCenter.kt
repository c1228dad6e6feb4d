/*
 * A view model that keeps the wealth center request's state in wealthCenterInfo for screens to
 * observe.
 */
package com.meldaren.android.dev.data.http.request.wealth

import androidx.lifecycle.MutableLiveData
import com.meldaren.android.dev.app.network.apiService
import com.meldaren.android.dev.data.http.response.WealthCenterResponse
import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel
import me.hgj.jetpackmvvm.ext.request
import me.hgj.jetpackmvvm.state.ResultState

class RequestWealthCenter : BaseViewModel() {

    val wealthCenterInfo = MutableLiveData<ResultState<WealthCenterResponse>>()

    /**
     * 财富中心：奖池、M币价格、图表
     */
    fun getWealthCenterInfo_2() {
        // request runs the call and posts its ResultState to wealthCenterInfo. apiService is read
        // when the lambda runs, so a rebuilt service is picked up.
        request({ apiService.getWealthCenter() }, wealthCenterInfo)
    }
}
