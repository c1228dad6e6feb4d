/*
 * Holds paging and list state for a look-info screen as a ViewModel: shareListDataUistate and
 * shareResponse are LiveData slots for observers, while pageNo tracks the current page.
 */
package com.meldaren.android.dev.data.http.request

import androidx.lifecycle.MutableLiveData
import com.meldaren.android.dev.app.network.stateCallback.ListDataUiState
import com.meldaren.android.dev.data.http.response.AriticleResponse
import com.meldaren.android.dev.data.http.response.ShareResponse
import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel

class RequestLookInfo : BaseViewModel() {
    var shareListDataUistate = MutableLiveData<ListDataUiState<AriticleResponse>>()
    //当前页码
    var pageNo = 1

    var shareResponse = MutableLiveData<ShareResponse>()

    fun getLookinfo(id:Int,isRefresh: Boolean) {
        // A refresh restarts paging at page 1.
        if (isRefresh) {
            pageNo = 1
        }
    }
}
