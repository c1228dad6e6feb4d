/*
 * Requests one page of balance records filtered by a type string, then posts a ResultState
 * wrapping a ListResponse of BalanceRecordEntity to resultBalanceList.
 */
package com.meldaren.android.dev.data.http.request

import androidx.lifecycle.MutableLiveData
import com.meldaren.android.dev.app.network.apiService
import com.meldaren.android.dev.data.http.response.ListResponse
import com.meldaren.android.dev.data.model.bean.BalanceRecordEntity
import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel
import me.hgj.jetpackmvvm.ext.request
import me.hgj.jetpackmvvm.state.ResultState

class RequestBalanceList : BaseViewModel() {
    var resultBalanceList = MutableLiveData<ResultState<ListResponse<BalanceRecordEntity>>>()

    /**
     * Page and type go to getBalanceRecordList unchanged; each call replaces the LiveData's value,
     * so earlier pages are not kept here.
     */
    fun getBalanceList(page: Int, type: String) {
        request({ apiService.getBalanceRecordList(page, type) }, resultBalanceList, false)
    }
}
