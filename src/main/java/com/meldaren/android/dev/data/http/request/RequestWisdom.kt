/*
 * Fetches one wisdom entry or a wisdom list through the shared request helper, which posts each
 * call's outcome as a ResultState into its own LiveData.
 */
package com.meldaren.android.dev.data.http.request

import androidx.lifecycle.MutableLiveData
import com.meldaren.android.dev.app.network.getApiService
import com.meldaren.android.dev.data.http.response.ListNewResponse
import com.meldaren.android.dev.data.model.bean.WisdomEntity
import com.meldaren.android.dev.data.model.bean.WisdomInfo
import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel
import me.hgj.jetpackmvvm.ext.request
import me.hgj.jetpackmvvm.state.ResultState

/**
 * 请求智者方法封装
 */

class RequestWisdom : BaseViewModel() {

    var resultWisdom = MutableLiveData<ResultState<WisdomEntity>>()

    var resultWisdomList = MutableLiveData<ResultState<ListNewResponse<WisdomInfo>>>()

    /**
     * The loading dialog is off unless the caller passes true.
     */
    fun getWisdomOne(showDialog:Boolean = false) {
        request({ getApiService().getWisdomOne()}, resultWisdom,showDialog)
    }

    /**
     * The list fetch always shows the loading dialog.
     */
    fun getWisDomList(){
        request({getApiService().getWisdomList()},resultWisdomList,true)
    }

}
