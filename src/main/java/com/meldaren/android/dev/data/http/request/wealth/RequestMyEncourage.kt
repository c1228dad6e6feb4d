/*
 * ViewModel that loads the user's encourages one page at a time, filtered by status.
 */
package com.meldaren.android.dev.data.http.request.wealth

import androidx.lifecycle.MutableLiveData
import com.meldaren.android.dev.app.network.apiService
import com.meldaren.android.dev.data.http.response.encourage.MyEncouragesResponse
import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel
import me.hgj.jetpackmvvm.ext.request
import me.hgj.jetpackmvvm.state.ResultState

class RequestMyEncourage : BaseViewModel() {

    val resultMyEncourage = MutableLiveData<ResultState<MyEncouragesResponse?>>()

    /**
     * 我的激励列表，仅第一页显示加载框
     */
    fun myEncourage(page: Int, status: Int) {
        // For page 2, page == 1 is false, so it loads without a dialog. Every page's result goes
        // to the same LiveData, so observers decide whether to replace or append.
        request(
            { apiService.getMyEncourages(page, status) },
            resultMyEncourage,
            page == 1,
            "数据加载中..."
        )
    }
}
