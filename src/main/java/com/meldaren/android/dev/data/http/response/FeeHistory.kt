/*
 * Maps one fee history record from snake_case JSON keys to camelCase properties, keeping balance
 * and decimal as strings.
 */
package com.meldaren.android.dev.data.http.response

import com.google.gson.annotations.SerializedName

/**
 * Every parameter has a default, so Kotlin generates a no-argument constructor and Gson leaves
 * absent keys at these values; deletedAt accepts any JSON type.
 */
data class FeeHistory(
    @SerializedName("action_type")
    val actionType: Int = 0,
    @SerializedName("balance")
    val balance: String = "",
    @SerializedName("close_id")
    val closeId: Int = 0,
    @SerializedName("created_at")
    val createdAt: String = "",
    @SerializedName("decimal")
    val decimal: String = "",
    @SerializedName("deleted_at")
    val deletedAt: Any = Any(),
    @SerializedName("desc")
    val desc: String = "",
    @SerializedName("id")
    val id: Int = 0,
    @SerializedName("money_type")
    val moneyType: Int = 0,
    @SerializedName("type")
    val type: Int = 0,
    @SerializedName("updated_at")
    val updatedAt: String = "",
    @SerializedName("user_id")
    val userId: Int = 0
)
