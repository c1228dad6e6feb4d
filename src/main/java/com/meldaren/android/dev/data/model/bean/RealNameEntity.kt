/*
 * Gson maps the snake_case JSON keys named in each SerializedName onto these camelCase properties.
 * Every parameter has a default, so a key missing from the JSON leaves an empty string or zero.
 */
package com.meldaren.android.dev.data.model.bean

import com.google.gson.annotations.SerializedName

data class RealNameEntity(
    @SerializedName("created_at")
    val createdAt: String = "",
    @SerializedName("id")
    val id: Int = 0,
    @SerializedName("id_card")
    val idCard: String = "",
    @SerializedName("id_card_back_facade")
    val idCardBackFacade: String = "",
    @SerializedName("id_card_facade")
    val idCardFacade: String = "",
    @SerializedName("realname")
    val realname: String = "",
    @SerializedName("updated_at")
    val updatedAt: String = "",
    @SerializedName("user_id")
    val userId: Int = 0
)
