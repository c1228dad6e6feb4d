/*
 * Fetches one subject by its numeric id and publishes the outcome as a ResultState in result.
 */
package com.meldaren.android.dev.data.http.request

import androidx.lifecycle.MutableLiveData
import com.meldaren.android.dev.app.network.apiService
import com.meldaren.android.dev.data.model.bean.SubJectEntity
import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel
import me.hgj.jetpackmvvm.ext.request
import me.hgj.jetpackmvvm.state.ResultState

class RequestSubJect: BaseViewModel() {
    /** 专题信息 返回内容*/
    var result: MutableLiveData<ResultState<SubJectEntity>> = MutableLiveData()

    /**
     * 获取专题信息
     * @param id Int
     */
    fun getSubjectData(id: Int) {
        // No flag or loading text is passed, so the request helper's defaults apply.
        request({ apiService.subjectData(id) }, result)
    }
}
