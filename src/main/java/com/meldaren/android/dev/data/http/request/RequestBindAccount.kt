/*
 * Runs account-binding and account-lookup server calls for the UI: each public method hands an
 * apiService call to request, which posts its ResultState into one of three LiveData fields. All
 * four binding methods post to resultBindAccount, so an observer cannot tell which call produced a
 * result.
 */
package com.meldaren.android.dev.data.http.request

import androidx.lifecycle.MutableLiveData
import com.meldaren.android.dev.app.network.apiService
import com.meldaren.android.dev.data.http.response.BindAccountResponse
import com.meldaren.android.dev.data.http.response.BindInfoResponse
import com.meldaren.android.dev.data.model.bean.AccountInfoEntity
import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel
import me.hgj.jetpackmvvm.ext.request
import me.hgj.jetpackmvvm.state.ResultState

/**
 * description:绑定账号
 */
class RequestBindAccount: BaseViewModel() {
    /**
     *绑定账号结果
     */
    var resultBindAccount= MutableLiveData<ResultState<com.meldaren.android.dev.data.http.response.BindAccountResponse>>()
    /**
     * 查询银行卡信息结果
     */
    var resultBankInfo=MutableLiveData<ResultState<BindInfoResponse>>()


    /**
     * 查询当前绑定账号信息结果
     */
    var resultAccountInfo=MutableLiveData<ResultState<AccountInfoEntity>>()

    /**
     * 绑定支付宝
     */
    fun bindAliPay(realName: String,accountNumber: String, idCard: String){
        // Passes "1" as the type and null as the fifth argument, which the change variants fill
        // with the existing id; only this call forwards idCard, and the others send an empty
        // string.
        request({apiService.bindCard(realName,"1",accountNumber,null,null,idCard)},resultBindAccount)
    }

    /**
     * 修改绑定支付宝
     */
    fun changeBindAliPay(realName: String,accountNumber: String, id:String){
        request({apiService.bindCard(realName,"1",accountNumber,null,id,"")},resultBindAccount)
    }


    /**
     * 绑定银行卡
     */
    fun bindBank(realName: String,bankNo: String, bankName: String){
        // Uses type "2" and adds bankName; a null id means a new binding.
        request({apiService.bindCard(realName,"2",bankNo,bankName,null,"")},resultBindAccount)
    }

    /**
     * 修改绑定银行卡
     */
    fun changeBindBank(realName: String,bankNo: String, bankName: String,id:String){
        request({apiService.bindCard(realName,"2",bankNo,bankName,id,"")},resultBindAccount)
    }

    /**
     * 查询银行卡信息
     */
    fun getBankInfoByNo(bankNo:String){
        request({apiService.getBankInfoByNo(bankNo)},resultBankInfo)
    }


    /**
     * 账号信息
     */
    fun getBindAccountInfo(withdrawType:String){
        // This is the only call here that passes true and a loading message, asking request to
        // show loading while it runs.
        request({apiService.getBindAccountInfo(withdrawType)},resultAccountInfo,true,"数据数据加载中")
    }

}
