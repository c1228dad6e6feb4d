/*
 * ViewModel that fetches the encourage goods list through apiService and posts the ResultState
 * into one LiveData that the screen observes.
 */
package com.meldaren.android.dev.data.http.request.wealth

import androidx.lifecycle.MutableLiveData
import com.meldaren.android.dev.app.network.apiService
import com.meldaren.android.dev.data.http.response.EncourageListResponse
import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel
import me.hgj.jetpackmvvm.ext.request
import me.hgj.jetpackmvvm.state.ResultState

/**
 * ClassDescription: 激励兑换
 */
class RequestBuyEncourage : BaseViewModel() {

    val resultEncourageGoodList = MutableLiveData<ResultState<EncourageListResponse?>>()

    /**
     * 获取商品列表
     */
    fun getCourageGoodList() {
        // Because the flag is fixed to true, every call shows the loading dialog with this text.
        request(
            { apiService.getEncourageGoodList() },
            resultEncourageGoodList,
            true,
            "数据加载中..."
        )
    }
}
