/*
 * Loads the course categories and a paged course list, and deletes courses, through the API
 * service. Each call writes its ResultState into its own LiveData, and the screen observes those.
 */
package com.meldaren.android.dev.data.viewmodel.state

import androidx.lifecycle.MutableLiveData

import com.meldaren.android.dev.app.network.getApiService
import com.meldaren.android.dev.data.http.response.course.CourseListResponse
import com.meldaren.android.dev.data.http.response.course.CourseTypeResponse

import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel
import me.hgj.jetpackmvvm.ext.request
import me.hgj.jetpackmvvm.state.ResultState

class MyCourseViewModel : BaseViewModel() {
    /**
     * getMyCourse reads this page value when it sends the request, so the caller must advance or
     * reset it before the call. It starts at 1.
     */
    var page = 1
    var deletePosition = 0
    var artTypeListResult: MutableLiveData<ResultState<CourseTypeResponse>> = MutableLiveData()
    var listCourse: MutableLiveData<ResultState<CourseListResponse>> = MutableLiveData()

    var resultDelete: MutableLiveData<ResultState<Any>> = MutableLiveData()

    /**
     * Only this request passes the flag and text that request uses to show its loading dialog. The
     * list and delete calls load without that dialog.
     */
    fun getCourseTypes() {
        request(
            { getApiService().getCourseType() },
            artTypeListResult,
            true,
            "数据加载中..."
        )
    }

    fun getMyCourse(type: Int) {
        request({ getApiService().getCourseList(page, type) }, listCourse)

    }

    fun deleteCourse(id:Long){
        request({getApiService().deleteCourse(id)},resultDelete)
    }
}
