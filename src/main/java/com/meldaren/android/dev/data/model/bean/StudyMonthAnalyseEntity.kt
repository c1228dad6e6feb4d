package com.meldaren.android.dev.data.model.bean

import com.google.gson.annotations.SerializedName

/**
 * 每月学习日历：这个月学习过的日子
 */
data class StudyMonthAnalyseEntity(
    @SerializedName("lean_day")
    val leanDay: List<LeanDayEntity> = listOf()
)
