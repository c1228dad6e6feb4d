/*
 * Loads the one-step withdrawal info and submits the one-step withdrawal as two independent calls,
 * each showing a loading dialog with its own message.
 */
package com.meldaren.android.dev.data.http.request

import androidx.lifecycle.MutableLiveData
import com.meldaren.android.dev.app.network.getApiService
import com.meldaren.android.dev.data.http.response.ResultResponse
import com.meldaren.android.dev.data.model.bean.ResultWithdrawOneEntity
import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel
import me.hgj.jetpackmvvm.ext.request
import me.hgj.jetpackmvvm.state.ResultState

class RequestWithdrawOne : BaseViewModel() {
    /**
     * Both LiveData fields hold the same wrapped type, so observers can tell info from submission
     * only by which field they watch.
     */
    var resultWithdrawOneInfo =
        MutableLiveData<ResultState<ResultResponse<ResultWithdrawOneEntity>>>()
    var resultWithdrawOne =
        MutableLiveData<ResultState<ResultResponse<ResultWithdrawOneEntity>>>()

    fun withDrawOneStepInfo() {
        request(
            { getApiService().withDrawOneStepInfo()},
            resultWithdrawOneInfo, true, "数据加载中..."
        )
    }

    fun withDrawOneStepDone() {
        request(
            { getApiService().withDrawOneStepDone()},
            resultWithdrawOne, true, "提现中..."
        )
    }

}
