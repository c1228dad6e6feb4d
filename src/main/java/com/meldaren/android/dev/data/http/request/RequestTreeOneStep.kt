/*
 * Holds three independent tree-related requests, each running an apiService call through request
 * and posting its ResultState to its own LiveData field, so observers must watch the matching
 * field; no call depends on another's order.
 */
package com.meldaren.android.dev.data.http.request

import androidx.lifecycle.MutableLiveData
import com.meldaren.android.dev.app.network.apiService
import com.meldaren.android.dev.data.http.response.BuyTreeResultDialogResponse
import com.meldaren.android.dev.data.http.response.TreeHarvestResponse
import com.meldaren.android.dev.data.http.response.TreeHomeDialogResponse
import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel
import me.hgj.jetpackmvvm.ext.request
import me.hgj.jetpackmvvm.state.ResultState

class RequestTreeOneStep : BaseViewModel() {
    var harvestsTreeResult: MutableLiveData<ResultState<TreeHarvestResponse>> = MutableLiveData()

    var treeDialogsResult:MutableLiveData<ResultState<TreeHomeDialogResponse>> = MutableLiveData()

    var buyTreeDialogInfoResult: MutableLiveData<ResultState<BuyTreeResultDialogResponse>> = MutableLiveData()
    /**
     * 获取树弹窗内容
     */
    fun getHomeTreeDialogs() {
        // False suppresses the loading dialog, as in the other two calls here.
        request({ apiService.getHomeTreeDialogs() }, treeDialogsResult, false)
    }

    /**
     * 一键收获
     */
    fun harvestTree() {
        request({ apiService.harvestTree() }, harvestsTreeResult, false)
    }

    /**
     * 购树后弹窗配置
     */
    fun buyTreeDialogInfo(id: Int) {
        // The service takes the id as a string, so 7 is sent as "7".
        request({ apiService.buyTreeDialogInfo(id.toString()) }, buyTreeDialogInfoResult, false)

    }
}
