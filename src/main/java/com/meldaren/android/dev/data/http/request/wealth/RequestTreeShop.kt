/*
 * ViewModel with two independent requests, tree shop list and tree home index. Each writes its own
 * LiveData, so they can be called in any order.
 */
package com.meldaren.android.dev.data.http.request.wealth

import androidx.lifecycle.MutableLiveData
import com.meldaren.android.dev.app.network.apiService
import com.meldaren.android.dev.data.http.response.TreeHomeIndexResponse
import com.meldaren.android.dev.data.http.response.TreeShopListResponse
import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel
import me.hgj.jetpackmvvm.ext.request
import me.hgj.jetpackmvvm.state.ResultState

/**
 * ClassDescription:  养树商店
 */
class RequestTreeShop : BaseViewModel() {

    // 养树商店
    val resultTreeShop = MutableLiveData<ResultState<TreeShopListResponse?>>()

    //养树首页
    val resultTreeHomeIndex = MutableLiveData<ResultState<TreeHomeIndexResponse?>>()

    /**
     * 养树商店数据
     */
    fun getTreeShopList() {
        // Passes false, so the shop list loads without a dialog.
        request({ apiService.getTreeShopList() }, resultTreeShop, false, "数据加载中...")
    }

    /**
     * 养树首页数据
     */
    fun getTreeIndex() {
        // Passes true, so the home index shows the loading dialog.
        request({ apiService.getTreeIndex() }, resultTreeHomeIndex, true, "数据加载中...")
    }
}
