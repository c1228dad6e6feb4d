/*
 * Fetches one page of bonus history and the bonus rules, each publishing a ResultState to its own
 * LiveData without a loading dialog.
 */
package com.meldaren.android.dev.data.http.request

import androidx.lifecycle.MutableLiveData
import com.meldaren.android.dev.app.network.apiService
import com.meldaren.android.dev.data.http.response.BonusResponse
import com.meldaren.android.dev.data.http.response.BonusRuleResponse
import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel
import me.hgj.jetpackmvvm.ext.request
import me.hgj.jetpackmvvm.state.ResultState

class RequestBonus : BaseViewModel() {
    val resultBonus = MutableLiveData<ResultState<BonusResponse>>()
    val resultRule = MutableLiveData<ResultState<BonusRuleResponse>>()

    /**
     * Read when getBonus runs and never advanced here, so the caller must set it before each page
     * load.
     */
    var page: Int = 1

    fun getBonus() {
        request({ apiService.bonusHistory(page) }, resultBonus)
    }

    fun getBonusRule() {
        request({ apiService.getBonusRule() }, resultRule)
    }
}
