/*
 * Groups an Analyses object with lists of Category and LeanDayEntity, read by Gson.
 */
package com.meldaren.android.dev.data.model.bean

import com.google.gson.annotations.SerializedName

/**
 * When a key is absent, the defaults give a fresh Analyses() and empty lists.
 */
data class StudyAnalyseEntity(

    @SerializedName("analyses")
    val analyses: Analyses = Analyses(),
    @SerializedName("category")
    val category: List<Category> =listOf(),
    @SerializedName("lean_day")
    val leanDay: List<LeanDayEntity> = listOf()
)
