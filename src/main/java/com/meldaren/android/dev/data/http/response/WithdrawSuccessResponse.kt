/*
 * Gson fills the money amount here; a missing field leaves 0.0.
 */
package com.meldaren.android.dev.data.http.response

import com.google.gson.annotations.SerializedName

data class WithdrawSuccessResponse(
    @SerializedName("money")
    val money: Double = 0.00, // 金额
)
