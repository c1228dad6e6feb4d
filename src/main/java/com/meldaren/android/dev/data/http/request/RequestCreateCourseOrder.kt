/*
 * Creates a course order and fetches the encouragement data for buying a course, each through the
 * request helper with a loading dialog, posting its result to its own LiveData.
 */
package com.meldaren.android.dev.data.http.request

import androidx.lifecycle.MutableLiveData
import com.meldaren.android.dev.app.network.getApiService
import com.meldaren.android.dev.data.http.response.CreateCourseOrderResponse
import com.meldaren.android.dev.data.model.bean.EncourageEntity
import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel
import me.hgj.jetpackmvvm.ext.request
import me.hgj.jetpackmvvm.state.ResultState

class RequestCreateCourseOrder : BaseViewModel() {

    /**
     * Receives the order-creation state posted by createCourseOrder.
     */
    var result = MutableLiveData<ResultState<CreateCourseOrderResponse>>()
    /**
     * Receives the state from getBuyCourseEncourage, kept separate from result.
     */
    var resultEncourage = MutableLiveData<ResultState<EncourageEntity>>()

    fun createCourseOrder(id: String) {
        request(
            block = { getApiService().createCourseOrder(id) }
            , result
            , isShowDialog = true
        )
    }

    fun getBuyCourseEncourage(id: String){
        request(
            block = {getApiService().getBuyCourseEncourage(id)}
            , resultEncourage
            , isShowDialog = true
        )
    }

}
