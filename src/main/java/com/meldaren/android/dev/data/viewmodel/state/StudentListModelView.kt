/*
 * Loads one page of students into studentData, and the page field chooses which page the API
 * returns.
 */
package com.meldaren.android.dev.data.viewmodel.state

import androidx.lifecycle.MutableLiveData
import com.meldaren.android.dev.app.network.apiService
import com.meldaren.android.dev.data.http.response.MyStudentListResponse
import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel
import me.hgj.jetpackmvvm.ext.request
import me.hgj.jetpackmvvm.state.ResultState

class StudentListModelView : BaseViewModel() {
    var page: Int = 1
    var studentData: MutableLiveData<ResultState<MyStudentListResponse>> = MutableLiveData()

    /**
     * Fetches the current value of page, so callers set page before calling to get a later page.
     */
    fun getStudentList() {
        request({ apiService.getStudentList(page)}, studentData)
    }

    /**
     * Resets page to 1 first, so any later getStudentList call also starts from the first page.
     */
    fun refreshData(){
        page = 1
        request({ apiService.getStudentList(page)}, studentData)
    }
}
