/*
 * Maps a JSON object with snake_case keys onto camelCase properties through Gson's
 * @SerializedName.
 */
package com.meldaren.android.dev.data.http.response

import com.google.gson.annotations.SerializedName

/**
 * Every parameter has a default, so Kotlin emits a no-arg constructor and Gson keeps these
 * defaults for keys missing from the JSON.
 */
data class LevelInfo(
    @SerializedName("expire_time")
    val expireTime: String = "",
    @SerializedName("fee")
    val fee: String = "",
    @SerializedName("is_expire")
    val isExpire: Boolean = false,
    @SerializedName("is_teacher")
    val isTeacher: Boolean = false,
    @SerializedName("level_id")
    val levelId: String = "",
    @SerializedName("level_name")
    val levelName: String = "",
    @SerializedName("message")
    val message: String = ""
)
