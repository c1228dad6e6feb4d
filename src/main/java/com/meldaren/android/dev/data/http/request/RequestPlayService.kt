/*
 * Wraps playback-related API calls for the UI: each method runs one apiService call through the
 * request helper and publishes its ResultState into a dedicated LiveData, with the loading dialog
 * disabled. Callers observe the result fields rather than receiving return values, and the only
 * shared state is page.
 */
package com.meldaren.android.dev.data.http.request

import androidx.lifecycle.MutableLiveData
import com.meldaren.android.dev.app.network.apiService
import com.meldaren.android.dev.data.http.response.VideoListResponse
import com.meldaren.android.dev.data.model.bean.MediaEntity
import com.meldaren.android.dev.data.model.bean.TaskMinuteEntity
import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel
import me.hgj.jetpackmvvm.ext.request
import me.hgj.jetpackmvvm.state.ResultState

class RequestPlayService : BaseViewModel() {
    var minResult = MutableLiveData<ResultState<Any>>()
    var finResult = MutableLiveData<ResultState<Any>>()
    var videoListResult = MutableLiveData<ResultState<VideoListResponse>>()
    var mediaResult = MutableLiveData<ResultState<MediaEntity>>()
    var taskInfoResult = MutableLiveData<ResultState<TaskMinuteEntity>>()

    /**
     * Read when getCurseDetail's block runs; nothing here advances it, so callers set it before
     * requesting another page.
     */
    var page = 1

    /**
     * 获取合集详情
     */
    fun getCurseDetail(curseCollectId: Long) {
        request(
            block = { apiService.getCoursesDetail(curseCollectId, page) },
            resultState = mediaResult,
            isShowDialog = false
        )
    }

    fun getTaskInfo() {
        request(
            block = { apiService.getTaskSecondInfo() },
            resultState = taskInfoResult,
            isShowDialog = false
        )
    }

    /**
     * Issues the same task fetch as getTaskInfo and posts to the same LiveData, so observers
     * cannot tell the two apart.
     */
    fun postTaskInfo() {
        request(
            block = { apiService.getTaskSecondInfo() },
            resultState = taskInfoResult,
            isShowDialog = false
        )
    }

    fun getVideoList(id: String) {
        request(
            block = { apiService.getPlayVideos(id) },
            resultState = videoListResult,
            isShowDialog = false
        )
    }

    /**
     * Completion reports are posted as untyped ResultState<Any>, so observers get no typed
     * payload.
     */
    fun sendTimeMinCount(id: String, title: String) {
        request(
            block = { apiService.minuteMissionComplete(id, title) },
            resultState = minResult,
            isShowDialog = false
        )
    }

    fun addPlayHistory(id: String, progress: String) {
        request(
            block = { apiService.finishPlay(id, progress) },
            resultState = finResult,
            isShowDialog = false
        )
    }
}
