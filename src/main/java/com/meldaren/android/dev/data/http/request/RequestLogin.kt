/*
 * Runs login requests as a ViewModel; both methods publish into the shared loginResult, so one
 * observer handles either login path.
 */
package com.meldaren.android.dev.data.http.request

import androidx.lifecycle.MutableLiveData
import com.meldaren.android.dev.app.network.apiService
import com.meldaren.android.dev.data.model.bean.LoginEntity
import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel
import me.hgj.jetpackmvvm.ext.request
import me.hgj.jetpackmvvm.state.ResultState

class RequestLogin: BaseViewModel() {
    var loginResult = MutableLiveData<ResultState<LoginEntity>>()
    fun loginReq(username: String, password: String) {
        // Sends the fixed "sms" type with the credentials; true asks for a loading dialog.
        request({ apiService.login("sms", username, password) }, loginResult,true,"正在登录中...")
    }
    fun loginBySY(token: String) {
        // Fixed provider and platform values go along with the token.
        request({ apiService.loginBySY("shanyan","android",token) }, loginResult,true,"正在一键登录...")
    }
}
