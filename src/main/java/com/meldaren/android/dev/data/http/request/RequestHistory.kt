/*
 * Loads paged course history and deletes history entries by id, posting each call's ResultState to
 * its own LiveData for observers.
 */
package com.meldaren.android.dev.data.http.request

import androidx.lifecycle.MutableLiveData
import com.meldaren.android.dev.app.network.apiService
import com.meldaren.android.dev.data.http.response.CoursesHistoryResponse
import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel
import me.hgj.jetpackmvvm.ext.request
import me.hgj.jetpackmvvm.state.ResultState

class RequestHistory : BaseViewModel() {

    var result = MutableLiveData<ResultState<CoursesHistoryResponse>>()
    var resultDelete = MutableLiveData<ResultState<Any>>()

    /**
     * Read by getHistoryList but never advanced here, so callers must set it before each fetch.
     */
    var page = 1

    fun getHistoryList() {
        // The flag is true only for page 1, so later pages pass false.
        request({ apiService.getCoursesHistory(page) }, result,page==1)
    }

    fun deleteHistory(ids:ArrayList<String>) {
        var listStr = ""
        ids.forEach {
            listStr += "$it,"
        }
        // An empty id list leaves the string empty and sends nothing; ids a and b build "a,b," and
        // are trimmed to "a,b".
        if (listStr.length > 1) {
            // drop the trailing comma before sending
            request({ apiService.deleteHistory(listStr.substring(0, listStr.length - 1)) }, resultDelete, true)
        }
    }
}
