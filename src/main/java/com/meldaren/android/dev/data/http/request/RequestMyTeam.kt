/*
 * Fetches three kinds of team data from apiService. Each method starts its call through request
 * and publishes the ResultState into its own LiveData field for observers. The calls share no
 * state, so they can be made in any order.
 */
package com.meldaren.android.dev.data.http.request

import androidx.lifecycle.MutableLiveData
import com.meldaren.android.dev.app.network.apiService
import com.meldaren.android.dev.data.http.response.MyTeamResponse
import com.meldaren.android.dev.data.http.response.TreeListResponse
import com.meldaren.android.dev.data.http.response.TreeTopInfoResponse
import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel
import me.hgj.jetpackmvvm.ext.request
import me.hgj.jetpackmvvm.state.ResultState

class RequestMyTeam : BaseViewModel() {

    var resultMyTeam = MutableLiveData<ResultState<MyTeamResponse>>()
    var resultMyTree = MutableLiveData<ResultState<TreeListResponse>>()
    var resultTreeTopInfo = MutableLiveData<ResultState<TreeTopInfoResponse>>()

    //我的团队
    fun getMyteamInfo() {
        request({ apiService.getGradeMyTeam() }, resultMyTeam, true)
    }

    //tree类型
    fun getMyTree(treeType: String = "2") {
        // Calling getMyTree() with no argument requests the tree list for type "2", and the result
        // lands in resultMyTree.
        request({ apiService.getTreeList(treeType) }, resultMyTree, true)
    }

    fun getMyTreeTopInfo() {
        request({ apiService.getMyTreeMbiInfo() }, resultTreeTopInfo, true)
    }

}
