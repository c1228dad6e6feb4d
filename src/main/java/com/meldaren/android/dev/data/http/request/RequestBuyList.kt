/*
 * Loads one page of purchased courses of a given type and publishes the ResultState to
 * resultBuyList.
 */
package com.meldaren.android.dev.data.http.request

import androidx.lifecycle.MutableLiveData
import com.meldaren.android.dev.app.network.apiService
import com.meldaren.android.dev.data.http.response.ListResponse
import com.meldaren.android.dev.data.model.bean.BuyEntity
import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel
import me.hgj.jetpackmvvm.ext.request
import me.hgj.jetpackmvvm.state.ResultState

/**
 * 描述　: 获取已购课程
 */
class RequestBuyList : BaseViewModel() {
    /**
     * Read at each getBuyList call and not changed here; callers set it to move between pages.
     */
    var page: Int = 1

    var resultBuyList = MutableLiveData<ResultState<ListResponse<BuyEntity>>>()

    fun getBuyList(courseType: Int) {
        request({ apiService.getBuyCourses(page, courseType) }, resultBuyList)
    }

}
