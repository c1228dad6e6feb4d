/*
 * Fetches the level list as a ViewModel: getLevelList runs apiService.getLevelList through the
 * request helper, which publishes loading, success or error states into resultLevelList for
 * observers.
 */
package com.meldaren.android.dev.data.http.request

import androidx.lifecycle.MutableLiveData
import com.meldaren.android.dev.app.network.apiService
import com.meldaren.android.dev.data.http.response.LevelListResponse
import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel
import me.hgj.jetpackmvvm.ext.request
import me.hgj.jetpackmvvm.state.ResultState

class RequestLevelList : BaseViewModel() {

    //等级列表数据
    var resultLevelList = MutableLiveData<ResultState<LevelListResponse>>()

    fun getLevelList() {
        request({ apiService.getLevelList() }, resultLevelList)
    }
}
