/*
 * Loads study analytics from the API, both an overall analysis and a monthly breakdown, each
 * taking a data string. Each result is published as a ResultState in its own LiveData.
 */
package com.meldaren.android.dev.data.http.request

import androidx.lifecycle.MutableLiveData
import com.meldaren.android.dev.app.network.apiService
import com.meldaren.android.dev.data.model.bean.StudyAnalyseEntity
import com.meldaren.android.dev.data.model.bean.StudyMonthAnalyseEntity
import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel
import me.hgj.jetpackmvvm.ext.request
import me.hgj.jetpackmvvm.state.ResultState

class RequestStudyAnalyse : BaseViewModel() {
    /** 请求学习分析 返回内容*/
    var resultStudyAnalyse: MutableLiveData<ResultState<StudyAnalyseEntity>> = MutableLiveData()


    /** 每月学习数据 返回内容*/
    var resultMonth: MutableLiveData<ResultState<StudyMonthAnalyseEntity>> = MutableLiveData()

    /**
     * 学习数据分析
     * @param data String
     */
    fun getStudyAnalyse(data: String) {
        // The third argument is true here and false for the monthly call; apart from the endpoint
        // and the target, that is the only difference.
        request({ apiService.getLearnInfo(data) }, resultStudyAnalyse, true)
    }

    /**
     * 获取每月学习数据
     * @param data String
     */
    fun getStudyMonthAnalyse(data: String) {
        request({ apiService.getMonthLenrnInfo(data) }, resultMonth, false)
    }

}
