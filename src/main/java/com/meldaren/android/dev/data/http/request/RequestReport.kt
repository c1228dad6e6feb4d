/*
 * Sends a report for an id through the API and posts the ResultState to resultReport, showing a
 * loading dialog.
 */
package com.meldaren.android.dev.data.http.request

import androidx.lifecycle.MutableLiveData
import com.meldaren.android.dev.app.network.apiService
import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel
import me.hgj.jetpackmvvm.ext.request
import me.hgj.jetpackmvvm.state.ResultState

class RequestReport:BaseViewModel() {

    var resultReport = MutableLiveData<ResultState<Any>>()
    fun report(id:String,report:String,desc:String) {
        // Only the reason equal to this literal sends desc, and any other reason drops it and uses
        // the two-argument call.
        if (report == "其他"){
            request({ apiService.report(id,report,desc) }, resultReport,true)
        }else{
            request({ apiService.report(id,report) }, resultReport,true)
        }

    }


}
