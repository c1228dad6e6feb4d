/*
 * Holds one course album read from JSON by Gson, with each property bound to the snake_case key in
 * its annotation and a default kept when that key is absent.
 */
package com.meldaren.android.dev.data.model.bean

import com.google.gson.annotations.SerializedName

/**
 * Every parameter has a default, so Kotlin also emits a no-argument constructor for Gson. Only id
 * and the is_paid flag are var and can change after parsing.
 */
data class CourseListEntity(
    @SerializedName("album_intro")
    val albumIntro: String = "",
    @SerializedName("album_title")
    val albumTitle: String = "",
    @SerializedName("collect_count")
    val collectCount: Int = 0,
    @SerializedName("courses_albums_type")
    val coursesAlbumsType: Int = 0,
    @SerializedName("cover_url")
    val coverUrl: String = "",
    @SerializedName("cover_url_large")
    val coverUrlLarge: String = "",
    @SerializedName("cover_url_middle")
    val coverUrlMiddle: String = "",
    @SerializedName("cover_url_small")
    val coverUrlSmall: String = "",
    @SerializedName("created_at")
    val createdAt: String = "",
    @SerializedName("id")
    var id: Long = 0,
    @SerializedName("is_paid")
    var isPiad: Boolean = false,
    @SerializedName("platform")
    val platform: Int = 0,
    @SerializedName("play_count")
    val playCount: Int = 0
)
