/*
 * Uploads a local image file to the server as a multipart request, and every call targets the
 * avatar upload path. One overload publishes the returned URL list through LiveData for observers.
 * The other hands the first URL to a callback and shows a toast on failure. Both ask the request
 * helper to show a loading dialog while the upload runs.
 */
package com.meldaren.android.dev.data.http.request

import androidx.lifecycle.MutableLiveData
import com.meldaren.android.dev.app.network.apiService
import com.meldaren.android.dev.util.ToastWXUtils
import com.meldaren.android.dev.util.UploadUtil
import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel
import me.hgj.jetpackmvvm.ext.request
import me.hgj.jetpackmvvm.state.ResultState
import me.hgj.jetpackmvvm.util.LogHelper
import okhttp3.MultipartBody
import java.io.File

class RequestUpImage : BaseViewModel() {
    /**
     * Observers receive the state of uploads started by the first overload; the success value is
     * the list of URLs the server returns.
     */
    var upList: MutableLiveData<ResultState<ArrayList<String>>> = MutableLiveData()

    fun uploadImage(localPath: String) {
        // This file is used only for the debug log, which records whether the path exists; the
        // upload is attempted either way.
        var uploadFile = File(localPath)
        LogHelper.debugInfo("文件地址：$localPath ," + uploadFile.exists())
        request(
            {
                var multipartBody: MultipartBody.Part = UploadUtil.upFileBody(localPath)
                var urlPath = UploadUtil.getUploadPath(UploadUtil.UP_PATH_TYPE.AVATAR)
                apiService.uploadFile(multipartBody, urlPath)
            },
            upList,
            isShowDialog = true,
            loadingMessage = "图片上传中..."
        )
    }


    /**
     * This callback variant never writes to upList, so observers of that field see nothing from
     * this call.
     */
    fun uploadImage(localPath: String, listener: ImageUploadResult) {
        var uploadFile = File(localPath)
        LogHelper.debugInfo("文件地址：$localPath ," + uploadFile.exists())
        request(
            {
                var multipartBody: MultipartBody.Part = UploadUtil.upFileBody(localPath)
                var urlPath = UploadUtil.getUploadPath(UploadUtil.UP_PATH_TYPE.AVATAR)
                apiService.uploadFile(multipartBody, urlPath)
            },
            {
                // Only the first URL of the returned list is forwarded; for a response of [a, b],
                // the listener receives a.
                listener.upResult(it[0])
            },
            { ToastWXUtils.showCommonToast(it.errorMsg) },
            isShowDialog = true,
            loadingMessage = "图片上传中..."
        )
    }


    /**
     * Callers of the callback overload implement this to receive the uploaded image URL.
     */
    interface ImageUploadResult {

        fun upResult(imageUrl: String)
    }


}
