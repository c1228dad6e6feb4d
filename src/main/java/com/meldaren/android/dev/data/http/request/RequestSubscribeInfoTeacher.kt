/*
 * View model that fetches teacher subscription info via apiService and posts the ResultState to
 * LiveData for observers.
 */
package com.meldaren.android.dev.data.http.request

import androidx.lifecycle.MutableLiveData
import com.meldaren.android.dev.app.network.apiService
import com.meldaren.android.dev.data.http.response.TeacherRightResponse
import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel
import me.hgj.jetpackmvvm.ext.request
import me.hgj.jetpackmvvm.state.ResultState

class RequestSubscribeInfoTeacher : BaseViewModel(){

    var teacherInfoResult: MutableLiveData<ResultState<TeacherRightResponse>> = MutableLiveData()

    fun getTeacherRightInfo(){
        // True shows a loading dialog with this message while the call runs.
        request({apiService.getTeacherSubscribe()},teacherInfoResult,true,"正在获取信息...")
    }
}
