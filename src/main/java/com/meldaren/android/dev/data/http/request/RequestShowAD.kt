/*
 * Asks the API whether ads should be shown for a given app version. The answer is written into the
 * app-wide AppViewModel rather than into this view model's own LiveData.
 */
package com.meldaren.android.dev.data.http.request

import androidx.lifecycle.MutableLiveData
import com.meldaren.android.dev.App
import com.meldaren.android.dev.app.network.apiService
import com.meldaren.android.dev.data.event.AppViewModel
import com.meldaren.android.dev.data.model.bean.ShowADEntity
import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel
import me.hgj.jetpackmvvm.ext.request
import me.hgj.jetpackmvvm.state.ResultState

class RequestShowAD : BaseViewModel() {
    /** 请求展示广告 返回内容*/
    var resultShowAD: MutableLiveData<ResultState<ShowADEntity>> = MutableLiveData()

    /**
     * 是否展示广告
     */
    fun showAd(versionName: String) {
        // The AppViewModel comes from the application's provider, so every screen observing
        // isShowAD sees the same value.
        val appViewModel: AppViewModel = App.instance.getAppViewModelProvider()
            .get(AppViewModel::class.java)
        request({ apiService.isShowAD(versionName) },
            onSuccess = {
                appViewModel.isShowAD.value = it.show
            },
            onError = {
                appViewModel.isShowAD.value = false
            }
        )
    }
}
