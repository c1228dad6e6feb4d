/*
 * Binds an invite code for the current user and looks up a user by invite code, publishing the two
 * results separately.
 */
package com.meldaren.android.dev.data.http.request

import androidx.lifecycle.MutableLiveData
import com.meldaren.android.dev.app.network.apiService
import com.meldaren.android.dev.data.model.bean.UserInfoEntity
import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel
import me.hgj.jetpackmvvm.ext.request
import me.hgj.jetpackmvvm.state.ResultState

class RequestInvite : BaseViewModel() {

    var resultStateAny = MutableLiveData<ResultState<Any>>()

    fun bindInvite(code:String) {
        // Passes true and a progress message for the bind call, while the lookup below uses
        // defaults.
        request({ apiService.bindInviteCode(code) }, resultStateAny, true, "正在绑定...")
    }

    var resultUserInfo = MutableLiveData<ResultState<UserInfoEntity>>()

    fun getUserByInvite(code:String){
        request({ apiService.getUserInfoByCode(code) }, resultUserInfo)
    }
}
