/*
 * Describes one purchasable item read from JSON by Gson through the key annotations; income and
 * timestamp fields stay text, while price and rate are parsed as numbers.
 */
package com.meldaren.android.dev.data.model.bean

import com.google.gson.annotations.SerializedName

/**
 * All parameters have defaults, so a no-argument constructor exists and absent keys yield empty
 * strings or zero; isOnShelf is an Int, so callers compare its value themselves.
 */
data class BuyTeacherTreeInfo(
    @SerializedName("created_at")
    val createdAt: String = "",
    @SerializedName("day_income")
    val dayIncome: String = "",
    @SerializedName("days")
    val days: Int = 0,
    @SerializedName("id")
    val id: Int = 0,
    @SerializedName("image")
    val image: String = "",
    @SerializedName("info")
    val info: String = "",
    @SerializedName("is_on_shelf")
    val isOnShelf: Int = 0,
    @SerializedName("level_id")
    val levelId: Int = 0,
    @SerializedName("m_price")
    val mPrice: Double = 0.0,
    @SerializedName("name")
    val name: String = "",
    @SerializedName("rate")
    val rate: Double = 0.0,
    @SerializedName("same_count")
    val sameCount: Int = 0,
    @SerializedName("total_income")
    val totalIncome: String = "",
    @SerializedName("updated_at")
    val updatedAt: String = "",
    @SerializedName("deleted_at")
    val deletedAt: String = "",
)
