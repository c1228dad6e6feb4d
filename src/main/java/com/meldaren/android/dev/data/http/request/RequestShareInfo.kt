/*
 * Fetches share details from the API for two cases, an article share and a per-course media share.
 * Each outcome is published as a ResultState into its own LiveData for observers.
 */
package com.meldaren.android.dev.data.http.request

import androidx.lifecycle.MutableLiveData
import com.meldaren.android.dev.app.network.apiService
import com.meldaren.android.dev.data.http.response.ShareInfoResponse
import com.meldaren.android.dev.data.model.bean.ShareInfoEntity
import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel
import me.hgj.jetpackmvvm.ext.request
import me.hgj.jetpackmvvm.state.ResultState

class RequestShareInfo : BaseViewModel() {
    /** 请求分享文章信息 返回内容*/
    var resultShare: MutableLiveData<ResultState<ShareInfoResponse>> = MutableLiveData()

    /** 请求媒体分享信息 返回内容*/
    var mediaShareInfo: MutableLiveData<ResultState<ShareInfoEntity>> = MutableLiveData()


    /**
     * 获取分享文章信息
     */
    fun getShareInfo() {
        // No argument is sent; the third argument is true and the loading text differs from the
        // media call's.
        request({ apiService.getShareInfo() }, resultShare, true, "准备分享...")
    }

    /**
     * 获取分享媒体信息
     */
    fun getMediaShareInfo(courseId: String) {
        // courseId is passed through unchanged, and results land only in mediaShareInfo, never in
        // resultShare.
        request({ apiService.getShareAudioInfo(courseId) }, mediaShareInfo, true, "分享中...")
    }

}
