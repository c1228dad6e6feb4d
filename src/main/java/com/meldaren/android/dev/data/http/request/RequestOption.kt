/*
 * Loads the option data from apiService.getOptions and exposes the resulting ResultState through
 * resultOption.
 */
package com.meldaren.android.dev.data.http.request

import androidx.lifecycle.MutableLiveData
import com.meldaren.android.dev.app.network.apiService
import com.meldaren.android.dev.data.model.bean.OptionEntity
import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel
import me.hgj.jetpackmvvm.ext.request
import me.hgj.jetpackmvvm.state.ResultState

class RequestOption : BaseViewModel() {

    var resultOption = MutableLiveData<ResultState<OptionEntity>>()

    fun getOption() {
        // Each call to getOption starts a new request that updates the same LiveData field.
        request({ apiService.getOptions() }, resultOption, true)
    }

}
