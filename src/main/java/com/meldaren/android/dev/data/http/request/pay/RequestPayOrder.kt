/*
 * Sends payment and order-creation API calls and posts each result as a ResultState on LiveData
 * for the screen to observe. Both pay-info methods use the same endpoint but post to separate
 * LiveData. Before each request they write the order type to the app-wide AppViewModel.
 * Teacher-subscription, encouragement and gift orders all post to resultOrder, so an observer
 * cannot tell which call produced a value. Tree orders post to treeOrder.
 */
package com.meldaren.android.dev.data.http.request.pay

import androidx.lifecycle.MutableLiveData
import com.meldaren.android.dev.App
import com.meldaren.android.dev.app.network.apiService
import com.meldaren.android.dev.data.event.AppViewModel
import com.meldaren.android.dev.data.http.response.pay.CreateOrderResponse
import com.meldaren.android.dev.data.http.response.pay.PayNeedResponse
import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel
import me.hgj.jetpackmvvm.ext.request
import me.hgj.jetpackmvvm.state.ResultState

class RequestPayOrder : BaseViewModel() {

    var payNeedInfo:MutableLiveData<ResultState<PayNeedResponse>> = MutableLiveData()
    var payTreeNeedInfo:MutableLiveData<ResultState<PayNeedResponse>> = MutableLiveData()
    //创建订单返回数据
    val resultOrder= MutableLiveData<ResultState<CreateOrderResponse>>()
    /**
     * Kept apart from resultOrder so tree order results never reach observers of the other order
     * kinds.
     */
    val treeOrder= MutableLiveData<ResultState<CreateOrderResponse>>()

    //获取支付所需数据
    fun getPayNeedInfo(orderSn: String,payType:String, orderType: String) {
        // The order type is stored before the request starts, so it is already set when any result
        // is posted.
        App.instance.appViewModelProvider.get(AppViewModel::class.java).payOrderType=orderType
        request({ apiService.getPayNeedInfo(orderSn,payType, orderType) }, payNeedInfo, isShowDialog = true, loadingMessage = "支付中...")
    }

    //获取树订单支付所需数据
    fun getTreePayNeedInfo(orderSn: String,payType:String, orderType: String) {
        App.instance.appViewModelProvider.get(AppViewModel::class.java).payOrderType=orderType
        request({ apiService.getPayNeedInfo(orderSn,payType, orderType) }, payTreeNeedInfo, isShowDialog = true, loadingMessage = "支付中...")
    }

    //创建树订单
    fun createTreeOrder(id: Int) {
        // The Int id is sent to the API as a string.
        request({ apiService.createTreeOrder(id.toString()) }, treeOrder, isShowDialog = true, loadingMessage = "创建订单...")
    }

    //创建老师订阅订单
    fun getTeacherSubOrder(subscribId:Int) {
        request({ apiService.getTecherSubOrder(subscribId.toString()) }, resultOrder, isShowDialog = true, loadingMessage = "创建订单...")
    }

    //创建鼓励下单
    fun createCourageOrder(encourageId: String) {
        request({ apiService.createEncourageOrder(encourageId) }, resultOrder, isShowDialog = true, loadingMessage = "创建订单...")
    }

    //创建礼物订单
     fun createGiftOrder( giftId: String, num:Int) {
         request({ apiService.createGifOrder(giftId,num) }, resultOrder, isShowDialog = true, loadingMessage = "创建订单...")
    }
}
