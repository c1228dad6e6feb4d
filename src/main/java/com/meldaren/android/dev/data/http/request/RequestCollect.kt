/*
 * Sends course collection requests and exposes their outcomes: each method hands an API call to
 * the request helper, which posts that call's state into the LiveData field kept for that
 * operation. The list query reads page and userCoursesType when it runs, so callers set them
 * first.
 */
package com.meldaren.android.dev.data.http.request

import androidx.lifecycle.MutableLiveData
import com.meldaren.android.dev.app.network.getApiService
import com.meldaren.android.dev.data.http.response.ListResponse
import com.meldaren.android.dev.data.model.bean.CollectEntity
import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel
import me.hgj.jetpackmvvm.ext.request
import me.hgj.jetpackmvvm.state.ResultState

/**
 * description : 收藏请求
 */
class RequestCollect: BaseViewModel() {
    // 收藏结果
    var resultCollect = MutableLiveData<ResultState<Any>>()
    // 取消收藏结果
    var cancelCollect = MutableLiveData<ResultState<Any>>()
    // 删除收藏结果
    var resultDelete = MutableLiveData<ResultState<Any>>()

    //收藏列表
    var resultCollectList = MutableLiveData<ResultState<ListResponse<CollectEntity>>>()
    /**
     * Page number sent by getCollectList; it starts at 1 and nothing here changes it.
     */
    var page = 1

    /**
     * userCoursesType 当前用户课程类型
     */
    var userCoursesType = 2



    /**
     * 收藏
     */
    fun collect(courseId: String){
        request(
            block = {getApiService().coursesCollect(courseId)},
            resultCollect,
            isShowDialog = false,
            loadingMessage = "收藏中..."
        )
    }

    /**
     * 取消收藏
     */
    fun cancelCollect(courseId: String){
        // The cancel endpoint takes a list, so the single id is wrapped in a one-element list.
        val courseIds = arrayListOf<String>()
        courseIds.add(courseId)
        request(
            block = {getApiService().cancelCollect(courseIds)},
            cancelCollect,
            isShowDialog = false,
            loadingMessage = "取消收藏..."
        )
    }

    //获取收藏列表
    fun getCollectList(){
        request(
            block = {getApiService().getCollectList(page, userCoursesType)},
            resultCollectList
        )
    }

    /**
     * 删除收藏，课程id以逗号拼接
     */
    fun deleteHistory(deleteList: ArrayList<String>) {
        var listStr: String = ""
        for (item in deleteList) {
            listStr += "$item,"
        }
        // Each id gets a trailing comma, e.g. ["3","7"] gives "3,7,"; an empty list gives "" and
        // sends nothing, as does a single empty id, which gives ",".
        if (listStr.length > 1) {
            request(
                block = { getApiService().deleteCollect(listStr) },
                resultDelete
            )
        }

    }
}
