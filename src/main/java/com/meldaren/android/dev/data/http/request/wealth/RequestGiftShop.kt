/*
 * ViewModel that loads the gift shop list from apiService and posts the ResultState into
 * resultGift for its observers.
 */
package com.meldaren.android.dev.data.http.request.wealth

import androidx.lifecycle.MutableLiveData
import com.meldaren.android.dev.app.network.apiService
import com.meldaren.android.dev.data.http.response.GiftShopResponse
import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel
import me.hgj.jetpackmvvm.ext.request
import me.hgj.jetpackmvvm.state.ResultState

class RequestGiftShop : BaseViewModel() {

    val resultGift = MutableLiveData<ResultState<GiftShopResponse?>>()

    /**
     * 礼物商场
     */
    fun getGiftShopList() {
        // Because the flag is fixed to true, every call shows the loading dialog.
        request({ apiService.getGiftShop() }, resultGift, true, "数据加载中...")
    }
}
