/*
 * Holds one gift record parsed by Gson from snake_case JSON keys; price arrives as a Double while
 * mPrice stays a String.
 */
package com.meldaren.android.dev.data.model.bean

import com.google.gson.annotations.SerializedName

/**
 * deletedAt is typed Any, so Gson fills it with whatever JSON value arrives; isChecked, the only
 * var, has no SerializedName and can be changed after parsing.
 */
data class GiftEntity(
    @SerializedName("count")
    val count: Int = 0,

    @SerializedName("created_at")
    val createdAt: String = "",

    @SerializedName("deleted_at")
    val deletedAt: Any = Any(),

    @SerializedName("id")
    val id: String = "",

    @SerializedName("image")
    val image: String = "",

    @SerializedName("m_price")
    val mPrice: String = "",

    @SerializedName("name")
    val name: String = "",

    @SerializedName("price")
    val price: Double = 0.0,

    @SerializedName("status")
    val status: Int = 0,

    @SerializedName("type")
    val type: Int = 0,

    @SerializedName("updated_at")
    val updatedAt: String = "",

    @SerializedName("user_id")
    val userId: Int = 0,

    var isChecked: Boolean = false
)
