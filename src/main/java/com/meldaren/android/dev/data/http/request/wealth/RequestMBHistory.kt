/*
 * ViewModel that pages through MB history records. Callers set page before each getResultHistory
 * call, and every result lands in the same resultHistoryList.
 */
package com.meldaren.android.dev.data.http.request.wealth

import androidx.lifecycle.MutableLiveData
import com.meldaren.android.dev.app.network.apiService
import com.meldaren.android.dev.data.http.response.ListResponse
import com.meldaren.android.dev.data.model.bean.MBHistoryEntity
import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel
import me.hgj.jetpackmvvm.ext.request
import me.hgj.jetpackmvvm.state.ResultState

/**
 * ClassDescription: 获取 MB 历史记录列表
 */
class RequestMBHistory : BaseViewModel() {
    var resultHistoryList = MutableLiveData<ResultState<ListResponse<MBHistoryEntity>?>>()

    //获取数据的页数
    var page = 1

    /**
     * 获取 MB 历史记录
     */
    fun getResultHistory(
        actionType: String,
        type: String
    ) {
        // page is read when the call is made and is never advanced here. actionType and type pass
        // through unchanged.
        request(
            { apiService.getMBHistroy(actionType, type, page, 1) },
            resultHistoryList
        )
    }
}
