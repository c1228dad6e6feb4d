/*
 * Loads paged course search results and course categories, with each call posting a ResultState to
 * its own LiveData via request. Both searchData overloads read the shared page field and write to
 * the same resutListData, so callers set page first.
 */
package com.meldaren.android.dev.data.http.request

import androidx.lifecycle.MutableLiveData
import com.meldaren.android.dev.app.network.apiService
import com.meldaren.android.dev.data.http.response.CategoryListResponse
import com.meldaren.android.dev.data.http.response.ListResponse
import com.meldaren.android.dev.data.model.bean.ResourceEntity
import com.meldaren.android.dev.data.model.enums.CourseOrderType
import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel
import me.hgj.jetpackmvvm.ext.request
import me.hgj.jetpackmvvm.state.ResultState

class RequestSearch : BaseViewModel() {

    var resutListData = MutableLiveData<ResultState<ListResponse<ResourceEntity>>>()
    /**
     * Never changed in this class, so callers must advance or reset it themselves.
     */
    var page = 1


    /**
     * Sends an empty order string, while the overload below sends order.type.
     */
    fun searchData(categoryId: Int, categoryType: Int, isShowLoading: Boolean) {
        request(
            { apiService.searchCourses(page, categoryId, categoryType, "") },
            resutListData,
            isShowLoading
        )
    }

    fun searchData(
        categoryId: Int,
        categoryType: Int,
        isShowLoading: Boolean,
        order: CourseOrderType
    ) {
        request(
            { apiService.searchCourses(page, categoryId, categoryType, order.type) },
            resutListData,
            isShowLoading
        )
    }


    /*课程分类*/
    var resultCategoryList = MutableLiveData<ResultState<CategoryListResponse>>()
    fun getCateGoryList() {
        request({ apiService.getCoursesCategory() }, resultCategoryList, true)
    }

    /*课程分类*/
    var resultCategoryChildList = MutableLiveData<ResultState<CategoryListResponse>>()
    /**
     * Uses the same endpoint as getCateGoryList but with pid, and posts to a separate LiveData so
     * the child lists don't overwrite the root list.
     */
    fun getChildGoryList(pid: Int) {
        request({ apiService.getCoursesCategory(pid) }, resultCategoryChildList, true)
    }

}
