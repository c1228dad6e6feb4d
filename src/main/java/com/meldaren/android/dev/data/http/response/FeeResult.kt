/*
 * Carries a fee amount and the withdrawal amount, read by Gson from snake_case JSON keys.
 */
package com.meldaren.android.dev.data.http.response

import com.google.gson.annotations.SerializedName

data class FeeResult(
    @SerializedName("fee_money")
    val feeMoney: Double = 0.0,
    // 用户输入的金额
    @SerializedName("withdraw_money")
    val withdrawMoney: Double = 0.0
)
