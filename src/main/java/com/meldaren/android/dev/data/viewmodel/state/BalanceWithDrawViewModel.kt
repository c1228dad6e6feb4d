/*
 * Withdrawal state: bank and Ali account flags, a balance response that stays null until set, an
 * account id, and the amount kept as text starting at "0".
 */
package com.meldaren.android.dev.data.viewmodel.state

import com.meldaren.android.dev.data.http.response.MyBalanceResponse
import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel

/**
 * 提现
 */
class BalanceWithDrawViewModel : BaseViewModel() {
    var hasBankAccount: Boolean = false
    var hasAliAccount: Boolean = false
    var balanceInfo: MyBalanceResponse? = null
    var accountId: String = ""
    var drawMoney: String = "0"
}
