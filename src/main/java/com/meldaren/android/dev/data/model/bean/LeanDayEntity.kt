package com.meldaren.android.dev.data.model.bean

import com.google.gson.annotations.SerializedName

/**
 * 某月里学习过的一天：年、月、日和当天学习次数
 */
data class LeanDayEntity(
    @SerializedName("year")
    val year: String = "",
    @SerializedName("month")
    val month: String = "",
    @SerializedName("day")
    val day: String = "",
    @SerializedName("times")
    val times: Int = 0
)
