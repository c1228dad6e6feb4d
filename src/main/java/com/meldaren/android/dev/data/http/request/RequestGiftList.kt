/*
 * View model for gifts that loads the gift list, looks up the selling fee for a selection and
 * sells gifts, posting each result as a ResultState into its own LiveData.
 */
package com.meldaren.android.dev.data.http.request

import androidx.lifecycle.MutableLiveData
import com.meldaren.android.dev.app.network.apiService
import com.meldaren.android.dev.data.http.response.GiftListResponse
import com.meldaren.android.dev.data.http.response.GiftSaleFeeResponse
import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel
import me.hgj.jetpackmvvm.ext.request
import me.hgj.jetpackmvvm.state.ResultState

/**
 * 礼物列表
 */
class RequestGiftList : BaseViewModel() {
    // 礼物列表
    var resultGiftList = MutableLiveData<ResultState<GiftListResponse>>()

    // 出售手续费
    var resultGiftFee = MutableLiveData<ResultState<GiftSaleFeeResponse>>()

    // 礼物出售
    var resultSell = MutableLiveData<ResultState<Any>>()


    fun getGiftList() {
        request(
            { apiService.getGiftList() },
            resultGiftList,
            true, "数据加载中..."
        )
    }

    /**
     * Joins the ids with commas, so ["3","7"] first builds "3,7," and the trailing comma is then
     * cut to give "3,7"; an empty list sends no request and leaves resultSell unchanged.
     */
    fun giftSell (giftId : ArrayList<String>) {

        var giftIdStr = ""
        for (item in giftId) {
            giftIdStr = "$giftIdStr$item,"
        }
        giftIdStr = if (giftIdStr.isEmpty()) giftIdStr else giftIdStr.substring(0, giftIdStr.length - 1)
        if (giftIdStr.isNotEmpty()) {
            request(
                { apiService.giftSell(giftIdStr) },
                resultSell,
                true, "出售中..."
            )
        }
    }

    /**
     * Takes an already joined string and passes false, so no loading dialog appears.
     */
    fun giftJudgeFee (listStr : String) {
        request(
            { apiService.giftJudgeFee(listStr) },
            resultGiftFee,
            false
        )
    }
}
