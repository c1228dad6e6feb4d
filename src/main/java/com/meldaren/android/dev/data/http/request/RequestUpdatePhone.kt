/*
 * Sends phone-change and phone-verification requests, each posting its result state to its own
 * LiveData so the two flows are observed separately.
 */
package com.meldaren.android.dev.data.http.request

import androidx.lifecycle.MutableLiveData
import com.meldaren.android.dev.app.network.apiService
import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel
import me.hgj.jetpackmvvm.ext.request
import me.hgj.jetpackmvvm.state.ResultState

/**
 * 简述  : 修改手机号
 */

class RequestUpdatePhone : BaseViewModel() {

    val resultPhone: MutableLiveData<ResultState<Any>> = MutableLiveData()
    /**
     * This field holds verification results only; results from updatePhone go to resultPhone
     * above.
     */
    val verifyPhone: MutableLiveData<ResultState<Any>> = MutableLiveData()


    fun updatePhone(phone: String, code: String) {
        request({ apiService.changePhoneCode(phone, code) }, resultPhone)
    }


    fun verifyPhone(phone: String, code: String) {
        request({ apiService.verifyPhone(phone, code) }, verifyPhone)
    }

}
