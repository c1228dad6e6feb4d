/*
 * Loads user information from the server and exposes it as a ResultState of UserInfoEntity in
 * LiveData.
 */
package com.meldaren.android.dev.data.http.request

import androidx.lifecycle.MutableLiveData
import com.meldaren.android.dev.app.network.apiService
import com.meldaren.android.dev.data.model.bean.UserInfoEntity
import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel
import me.hgj.jetpackmvvm.ext.request
import me.hgj.jetpackmvvm.state.ResultState

/**
 * 用户信息
 */

class RequestUserInfo : BaseViewModel() {

    /**
     * Each getUserInfo call reports its outcome here, so every observer of this field sees every
     * call's outcome.
     */
    var resultUserInfo: MutableLiveData<ResultState<UserInfoEntity>> = MutableLiveData()


    fun getUserInfo() {
        request({ apiService.getUserInfo() }, resultUserInfo)
    }
}
