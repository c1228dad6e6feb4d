/*
 * Holds the logout request for a settings screen: logout() starts the API call, and its outcome
 * arrives as a ResultState in logoutResult for observers.
 */
package com.meldaren.android.dev.data.viewmodel.state

import androidx.lifecycle.MutableLiveData
import com.meldaren.android.dev.app.network.apiService
import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel
import me.hgj.jetpackmvvm.ext.request
import me.hgj.jetpackmvvm.state.ResultState

class SettingViewModel : BaseViewModel() {

    var logoutResult = MutableLiveData<ResultState<Any>>()

    fun logout() {
        request( { apiService.logout() },logoutResult)
    }

}
