/*
 * Loads the message list as a ViewModel: getMessages runs apiService.getMessagelist through the
 * request helper and publishes each ResultState of the ListResponse into resultMessage.
 */
package com.meldaren.android.dev.data.http.request

import androidx.lifecycle.MutableLiveData
import com.meldaren.android.dev.app.network.apiService
import com.meldaren.android.dev.data.http.response.ListResponse
import com.meldaren.android.dev.data.model.bean.MessageResponse
import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel
import me.hgj.jetpackmvvm.ext.request
import me.hgj.jetpackmvvm.state.ResultState

class RequestMessage: BaseViewModel() {
    //消息数据
    var resultMessage = MutableLiveData<ResultState<ListResponse<MessageResponse>>>()
    var page = 1
    fun getMessages() {
        // false means no loading dialog is shown for this call.
        request({ apiService.getMessagelist() }, resultMessage,false,"数据加载中...")
    }

}
