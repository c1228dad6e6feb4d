/*
 * Submits a new or edited video course and publishes the outcome in resultCreateCourse, with a
 * loading dialog shown during the call.
 */
package com.meldaren.android.dev.data.http.request

import androidx.lifecycle.MutableLiveData
import com.meldaren.android.dev.app.network.getApiService
import com.meldaren.android.dev.data.model.enums.CourseType
import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel
import me.hgj.jetpackmvvm.ext.request
import me.hgj.jetpackmvvm.state.ResultState

/**
 * description : 创建课程请求
 */
class RequestCreateCourse : BaseViewModel() {
    // 创建课程结果
    var resultCreateCourse = MutableLiveData<ResultState<Any>>()



    /**
     *  修改或者创建视频
     */
    fun upVideo(categoryId: String,
                title: String,
                desc: String,
                play_url: String,
                cover_url: String,
                duration: String,
                fileSize: String){
        // The type argument is the video course constant as a string, and desc is passed after
        // cover_url, so the argument order differs from upVideo's parameter order.
        request(
            block = {getApiService().updateVideo(CourseType.VIDEO_TYPE.type.toString(), categoryId, title, play_url,
                    cover_url, desc, duration, fileSize)}
            , resultCreateCourse
            , isShowDialog = true
            , loadingMessage = "课程创建中..."

        )
    }


}
