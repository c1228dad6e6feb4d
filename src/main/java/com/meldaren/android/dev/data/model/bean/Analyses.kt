/*
 * Gson maps learning statistics from snake_case JSON keys onto this immutable class. Since every
 * parameter has a default, a key absent from the JSON leaves zero or an empty string.
 */
package com.meldaren.android.dev.data.model.bean

import com.google.gson.annotations.SerializedName

/**
 * createdAt and updatedAt stay raw strings, with no date parsing here.
 */
data class Analyses(
    @SerializedName("audio_count")
    val audioCount: Int = 0,
    @SerializedName("continuous_learn_day")
    val continuousLearnDay: Int = 0,
    @SerializedName("created_at")
    val createdAt: String = "",
    @SerializedName("id")
    val id: Int = 0,
    @SerializedName("learn_day")
    val learnDay: Int = 0,
    @SerializedName("optimal_continuous_learn_day")
    val optimalContinuousLearnDay: Int = 0,
    @SerializedName("today_learn_number")
    val todayLearnNumber: Int = 0,
    @SerializedName("updated_at")
    val updatedAt: String = "",
    @SerializedName("user_id")
    val userId: Int = 0,
    @SerializedName("video_count")
    val videoCount: Int = 0
)
