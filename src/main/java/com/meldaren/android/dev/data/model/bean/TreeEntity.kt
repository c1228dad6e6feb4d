/*
 * Holds one tree record parsed by Gson, with each snake_case JSON key mapped onto a Kotlin
 * property.
 */
package com.meldaren.android.dev.data.model.bean

import com.google.gson.annotations.SerializedName

/**
 * Every parameter has a default, so Kotlin also generates a no-argument constructor. Gson can use
 * it, and keys missing from the JSON then keep 0, 0.0 or an empty string instead of null.
 */
data class TreeEntity(
    @SerializedName("complete_days")
    val completeDays: Int = 0,
    @SerializedName("day_income")
    val dayIncome: Double = 0.0,
    @SerializedName("days")
    val days: Int = 0,
    @SerializedName("end_time")
    val endTime: String = "",
    @SerializedName("image")
    val image: String = "",
    @SerializedName("level_id")
    val levelId: Int = 0,
    @SerializedName("lost_day")
    val lostDay: Int = 0,
    @SerializedName("m_price")
    val mPrice: Double = 0.0,
    @SerializedName("my_tree_id")
    val myTreeId: Int = 0,
    @SerializedName("name")
    val name: String = "",
    @SerializedName("rate")
    val rate: Int = 0,
    @SerializedName("start_time")
    val startTime: String = "",
    @SerializedName("total_income")
    val totalIncome: Double = 0.0,
    @SerializedName("tree_type_id")
    val treeTypeId: Int = 0,
    @SerializedName("wait_day")
    val waitDay: Int = 0
)
