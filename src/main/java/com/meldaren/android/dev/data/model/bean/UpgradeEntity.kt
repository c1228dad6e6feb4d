/*
 * Holds one update record parsed from JSON by Gson, mapping snake_case keys onto properties; every
 * parameter has a default, so a missing key leaves that default.
 */
package com.meldaren.android.dev.data.model.bean

import com.google.gson.annotations.SerializedName

/**
 * isEnforce stays an Int as sent rather than a Boolean, and url is read from the android_url key.
 */
data class UpgradeEntity(
    @SerializedName("created_at")
    val createdAt: String = "",
    @SerializedName("desc")
    val desc: String = "",
    @SerializedName("id")
    val id: Int = 0,
    @SerializedName("is_enforce")
    val isEnforce: Int = 0,
    @SerializedName("title")
    val title: String = "",
    @SerializedName("updated_at")
    val updatedAt: String = "",
    @SerializedName("android_url")
    val url: String = "",
    @SerializedName("version")
    val version: String = "",
    @SerializedName("version_code")
    val versionCode: Int = 0
)
