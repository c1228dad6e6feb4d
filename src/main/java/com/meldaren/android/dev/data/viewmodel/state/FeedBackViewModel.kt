/*
 * Sends feedback text and an image URL through the shared request helper and posts the result into
 * feedResult for observers.
 */
package com.meldaren.android.dev.data.viewmodel.state

import androidx.lifecycle.MutableLiveData
import com.meldaren.android.dev.app.network.getApiService
import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel
import me.hgj.jetpackmvvm.ext.request
import me.hgj.jetpackmvvm.state.ResultState

class FeedBackViewModel : BaseViewModel() {

    var feedResult: MutableLiveData<ResultState<Any>> = MutableLiveData()


    /**
     * No flag argument is passed, so request uses its default here.
     */
    fun feedBack(content: String, imgUrl: String) {
        request({ getApiService().feedBack(content, imgUrl) }, feedResult)
    }


}
