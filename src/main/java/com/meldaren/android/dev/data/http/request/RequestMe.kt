/*
 * Holds meData, a LiveData slot that observers watch for IntegralResponse results wrapped in
 * ResultState.
 */
package com.meldaren.android.dev.data.http.request

import androidx.lifecycle.MutableLiveData
import com.meldaren.android.dev.data.http.response.IntegralResponse
import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel
import me.hgj.jetpackmvvm.state.ResultState

class RequestMe:BaseViewModel() {
    //我的数据
    var meData = MutableLiveData<ResultState<IntegralResponse>>()

    fun getIntegral() {
    }
}
