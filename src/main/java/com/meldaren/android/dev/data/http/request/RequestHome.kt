/*
 * Fetches home screen data: home info from either of two endpoints, plus a recommended media list,
 * each delivered as a ResultState through LiveData.
 */
package com.meldaren.android.dev.data.http.request

import androidx.lifecycle.MutableLiveData
import com.meldaren.android.dev.app.network.apiService
import com.meldaren.android.dev.data.http.response.HomeInfoResponse
import com.meldaren.android.dev.data.http.response.ListNewResponse
import com.meldaren.android.dev.data.model.bean.MediaEntity
import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel
import me.hgj.jetpackmvvm.ext.request
import me.hgj.jetpackmvvm.state.ResultState

class RequestHome : BaseViewModel() {

    /**
     * Written by both getHomeInfo and getHomeInfoV2, so an observer cannot tell which endpoint
     * produced a value.
     */
    var resultHomeInfo = MutableLiveData<ResultState<HomeInfoResponse>>()

    var resultHomeRecommend = MutableLiveData<ResultState<ListNewResponse<MediaEntity>>>()

    fun getHomeInfo() {
        // Relies on request's default arguments, unlike the calls in the other request classes,
        // which pass an explicit flag.
        request({ apiService.getHomeInfo() }, resultHomeInfo)
    }

    fun getHomeInfoV2() {
        request({ apiService.getHomeInfoV2() }, resultHomeInfo)
    }

    fun getHomeRecommend() {
        request({ apiService.getHomeRecommend() }, resultHomeRecommend)
    }
}
