/*
 * Submits a withdrawal and fetches its fee, each through the request helper, which posts the
 * outcome as a ResultState into the matching LiveData.
 */
package com.meldaren.android.dev.data.http.request

import androidx.lifecycle.MutableLiveData
import com.meldaren.android.dev.app.network.getApiService
import com.meldaren.android.dev.data.http.response.WithdrawFeeResponse
import com.meldaren.android.dev.data.http.response.WithdrawSuccessResponse
import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel
import me.hgj.jetpackmvvm.ext.request
import me.hgj.jetpackmvvm.state.ResultState

class RequestWithDraw : BaseViewModel() {

    var resultDraw = MutableLiveData<ResultState<WithdrawSuccessResponse>>()
    var resultFee = MutableLiveData<ResultState<WithdrawFeeResponse>>()

    fun withDraw(accountId: String, amount: String, code: String, isLarge: Boolean) {
        request(
            { val way = when {
                isLarge -> "1"
                else -> "2"
            }
                // The way is worked out inside the request block, so it is computed when the call
                // runs; a loading dialog with the withdrawing message shows meanwhile.
                getApiService().withdrawMoney(accountId, amount, code, way)
            },
            resultDraw,
            true,
            "提现中..."
        )
    }

    /**
     * The fee lookup shows no dialog, and its result goes to resultFee.
     */
    fun getWithdrawFee(money :String ) {
        request({getApiService().getWithdrawFee(money)},resultFee,false)
    }

}
