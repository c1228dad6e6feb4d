/*
 * Fetches animation messages through apiService inside the view model's request helper, which
 * delivers the outcome into resultAnimMessage as a ResultState for observers to read.
 */
package com.meldaren.android.dev.data.http.request

import androidx.lifecycle.MutableLiveData
import com.meldaren.android.dev.app.network.apiService
import com.meldaren.android.dev.data.http.response.AnimMessageResponse
import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel
import me.hgj.jetpackmvvm.ext.request
import me.hgj.jetpackmvvm.state.ResultState

class RequestAnimMessage : BaseViewModel() {
    var resultAnimMessage = MutableLiveData<ResultState<AnimMessageResponse>>()

    fun getAnimMessage() {
        // The third argument is false here, while the balance info request passes true together
        // with a loading message.
        request({ apiService.getAnimMessages() }, resultAnimMessage, false)
    }
}
