/*
 * Groups the parsed LevelListEntity rows with a userExp number and a desc string from one
 * response.
 */
package com.meldaren.android.dev.data.http.response

import com.google.gson.annotations.SerializedName

/**
 * If the rows key is absent, rows falls back to an empty list that callers can still iterate.
 */
data class LevelListResponse(
    @SerializedName("rows")
    val rows: List<LevelListEntity> = listOf(),
    @SerializedName("userExp")
    val userExp: Double = 0.0,
    @SerializedName("desc")
    val desc: String = ""
)
