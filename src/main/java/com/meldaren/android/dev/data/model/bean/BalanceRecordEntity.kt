/*
 * Gson fills one balance record from snake_case JSON keys.
 */
package com.meldaren.android.dev.data.model.bean

import com.google.gson.annotations.SerializedName

/**
 * balance, decimal and fee are kept as unparsed strings, and type as a raw Int. A missing key
 * falls back to zero or an empty string.
 */
data class BalanceRecordEntity(
    @SerializedName("balance")
    val balance: String = "",
    @SerializedName("close_id")
    val closeId: Int = 0,
    @SerializedName("created_at")
    val createdAt: String = "",
    @SerializedName("decimal")
    val decimal: String = "",
    @SerializedName("desc")
    val desc: String = "",
    @SerializedName("fee")
    val fee: String = "",
    @SerializedName("id")
    val id: Int = 0,
    @SerializedName("review_status")
    val reviewStatus: String = "",
    @SerializedName("type")
    val type: Int = 0
)
