/*
 * Gson fills the fee string here; a missing field leaves it empty.
 */
package com.meldaren.android.dev.data.http.response

import com.google.gson.annotations.SerializedName

data class WithdrawFeeResponse(
    @SerializedName("fee")
    val fee: String = "", // 费率
)
