/*
 * Describes one element of LevelListResponse.rows, parsed by Gson from the keys named below.
 */
package com.meldaren.android.dev.data.http.response

import com.google.gson.annotations.SerializedName

/**
 * A key absent from the JSON leaves its zero or empty-string default in place.
 */
data class LevelListEntity(
    @SerializedName("exp")
    val exp: Double = 0.0,
    @SerializedName("fee")
    val fee: String = "",
    @SerializedName("id")
    val id: Int = 0,
    @SerializedName("level")
    val level: Int = 0,
    @SerializedName("name")
    val name: String = ""
)
