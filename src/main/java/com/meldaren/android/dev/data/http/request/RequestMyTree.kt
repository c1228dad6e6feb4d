/*
 * Holds a single tree-list request whose ResultState is posted to resultMyTree.
 */
package com.meldaren.android.dev.data.http.request

import androidx.lifecycle.MutableLiveData
import com.meldaren.android.dev.app.network.apiService
import com.meldaren.android.dev.data.http.response.TreeListResponse
import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel
import me.hgj.jetpackmvvm.ext.request
import me.hgj.jetpackmvvm.state.ResultState

class RequestMyTree : BaseViewModel() {
    var resultMyTree = MutableLiveData<ResultState<TreeListResponse>>()

    //tree类型
    fun getMyTree(treeType: String = "2") {
        // The same call in RequestMyTeam passes true as the third argument of request, but this
        // one passes false.
        request({ apiService.getTreeList(treeType) }, resultMyTree, false)
    }
}
