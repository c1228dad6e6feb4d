/*
 * Fetches upgrade information from the server and exposes the outcome as a ResultState in LiveData
 * for the UI to observe.
 */
package com.meldaren.android.dev.data.http.request

import androidx.lifecycle.MutableLiveData
import com.meldaren.android.dev.app.network.apiService
import com.meldaren.android.dev.data.model.bean.UpgradeEntity
import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel
import me.hgj.jetpackmvvm.ext.request
import me.hgj.jetpackmvvm.state.ResultState

/**
 * 获取升级信息
 */
class RequestUpgrade : BaseViewModel() {

    /**
     * Each getUpgradeInfo call reports its outcome here, so repeated calls share this one field.
     */
    var resultUpgrade: MutableLiveData<ResultState<UpgradeEntity>> = MutableLiveData()


    fun getUpgradeInfo() {
        request({ apiService.upgrade() }, resultUpgrade)
    }


}
