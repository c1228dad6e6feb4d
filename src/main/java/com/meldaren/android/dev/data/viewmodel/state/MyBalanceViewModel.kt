/*
 * Holds the withdrawal screen state: the fetched balance (null until set), which payout accounts
 * exist, the chosen account id, a status code and the amount picked from a fixed set of options.
 */
package com.meldaren.android.dev.data.viewmodel.state

import com.meldaren.android.dev.data.http.response.MyBalanceResponse
import com.meldaren.android.dev.data.model.bean.WithdrawSelectEntity

import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel

class MyBalanceViewModel : BaseViewModel() {
    var balanceInfo: MyBalanceResponse? = null // 余额信息
    var hasAliAccount: Boolean = false

    var hasBankAccount: Boolean = false
    var accountId: String = ""

    var withDrawStatus: Int = 1
    /**
     * Starts at "1" to match the first option, the only entry created with its second argument
     * true. Nothing here keeps drawMoney and the list in step.
     */
    var drawMoney: String = "1"
    var listSelectItem: ArrayList<WithdrawSelectEntity> = arrayListOf(
        WithdrawSelectEntity(1, true, false),
        WithdrawSelectEntity(5, false, false),
        WithdrawSelectEntity(10, false, false),
        WithdrawSelectEntity(20, false, false),
        WithdrawSelectEntity(50, false, false),
        WithdrawSelectEntity(100, false, false),
    )

}
