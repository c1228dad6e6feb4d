/*
 * Sends the user's phone-binding requests and exposes each outcome as a ResultState in its own
 * LiveData. Every method passes one apiService call, its target LiveData and a loading-dialog
 * message to request. Two methods call the same bind endpoint with the same filtering and differ
 * only in which LiveData they fill, so observers can tell a first binding from later ones.
 */
package com.meldaren.android.dev.data.http.request

import androidx.lifecycle.MutableLiveData
import com.google.gson.Gson
import com.meldaren.android.dev.app.network.apiService
import com.meldaren.android.dev.data.http.response.BindListResponse
import com.meldaren.android.dev.data.model.bean.PhoneUserEntity
import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel
import me.hgj.jetpackmvvm.ext.request
import me.hgj.jetpackmvvm.state.ResultState

/**
 * 描述　: 绑定手机号
 */
class RequestBindPhone : BaseViewModel() {
    var bindResult = MutableLiveData<ResultState<Any>>()
    /**
     * Filled only by bindFirstPhone; bindResult is filled by bindPhone.
     */
    var firstBindResult = MutableLiveData<ResultState<Any>>()
    var getResult = MutableLiveData<ResultState<BindListResponse>>()
    var cancelResult = MutableLiveData<ResultState<Any>>()

    fun bindPhone(bindUser: List<PhoneUserEntity>, bindType: String) {
        val selected: MutableList<PhoneUserEntity> = ArrayList<PhoneUserEntity>()
        for (i in bindUser.indices) {
            // Only entries with status 0 are sent, e.g. statuses [0, 1, 0] send the first and
            // third; if none match, an empty JSON array is sent.
            if (bindUser[i].status == 0) {
                selected.add(bindUser[i])
            }
        }
        // The selection goes to the server as a single JSON array string, not as separate
        // parameters.
        val json = Gson().toJson(selected)
        request(
            { apiService.bindPhone(json, bindType) },
            bindResult,
            isShowDialog = true,
            loadingMessage = "绑定中..."
        )
    }
    /**
     * Same filtering and endpoint as bindPhone; only the LiveData that receives the result
     * differs.
     */
    fun bindFirstPhone(bindUser: List<PhoneUserEntity>, bindType: String) {
        val selected: MutableList<PhoneUserEntity> = ArrayList()
        for (i in bindUser.indices) {
            if (bindUser[i].status == 0) {
                selected.add(bindUser[i])
            }
        }
        val json = Gson().toJson(selected)
        request(
            { apiService.bindPhone(json, bindType) },
            firstBindResult,
            isShowDialog = true,
            loadingMessage = "绑定中..."
        )
    }
    fun getBindPhone() {
        request(
            { apiService.getBindList() },
            getResult,
            isShowDialog = true,
            loadingMessage = "获取数据..."
        )
    }
    /**
     * The id is forwarded unchanged; the result lands in cancelResult.
     */
    fun cancelBindPhone(id: String) {
        request(
            { apiService.cancelBindPhone(id) },
            cancelResult,
            isShowDialog = true,
            loadingMessage = "取消绑定..."
        )
    }

}
