/*
 * Submits real-name verification and loads the stored record, each by handing an apiService call
 * to request, which posts its ResultState to that call's own LiveData.
 */
package com.meldaren.android.dev.data.http.request

import androidx.lifecycle.MutableLiveData
import com.meldaren.android.dev.app.network.apiService
import com.meldaren.android.dev.data.http.response.AddRealNameReaponse
import com.meldaren.android.dev.data.model.bean.RealNameEntity
import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel
import me.hgj.jetpackmvvm.ext.request
import me.hgj.jetpackmvvm.state.ResultState

class RequestRealName: BaseViewModel(){
    var addRealNameResult = MutableLiveData<ResultState<AddRealNameReaponse>>()
    fun addRealName(realname:String,id_card:String,id_card_facade:String, id_card_back_facade:String) {
        // The true flag makes request show a loading dialog with this message, while getRealName
        // keeps the defaults.
        request({ apiService.realName(realname,id_card,id_card_facade, id_card_back_facade) }, addRealNameResult,true,"正在进行认证")
    }


    var realNameResult = MutableLiveData<ResultState<RealNameEntity>>()
    fun getRealName() {
        request({ apiService.getRealNameInfo() }, realNameResult)
    }



}
