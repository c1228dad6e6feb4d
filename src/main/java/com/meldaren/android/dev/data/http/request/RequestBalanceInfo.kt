/*
 * Loads the balance details with apiService.myBalanceInfo and pushes the ResultState into
 * resultMyBalance, which observers read.
 */
package com.meldaren.android.dev.data.http.request

import androidx.lifecycle.MutableLiveData
import com.meldaren.android.dev.app.network.apiService
import com.meldaren.android.dev.data.http.response.MyBalanceResponse
import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel
import me.hgj.jetpackmvvm.ext.request
import me.hgj.jetpackmvvm.state.ResultState

class RequestBalanceInfo : BaseViewModel() {
    var resultMyBalance = MutableLiveData<ResultState<MyBalanceResponse>>()

    fun getBalance() {
        // Passes true plus a loading message text, unlike the other two requests, which pass false
        // and no text.
        request({ apiService.myBalanceInfo() }, resultMyBalance, true, "数据加载中...")
    }
}
