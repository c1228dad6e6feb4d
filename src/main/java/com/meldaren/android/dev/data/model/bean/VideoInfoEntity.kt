/*
 * Holds one video or album record as Gson parses it from JSON. Each @SerializedName annotation
 * binds a snake_case JSON key to a camelCase Kotlin property, so renaming a property does not
 * change the wire format.
 */
package com.meldaren.android.dev.data.model.bean

import com.google.gson.annotations.SerializedName

/**
 * Every constructor parameter has a default, so Kotlin also generates a no-argument constructor;
 * Gson uses it, and keys missing from the JSON keep these defaults. isCollect is the only var, so
 * the collected flag can be toggled on an existing instance, and albumTitle is the only property
 * declared nullable.
 */
data class VideoInfoEntity(
    @SerializedName("id")
    val id: Long = 0,
    @SerializedName("collect_count")
    val collectCount: Int = 0,
    @SerializedName("is_collect")
    var isCollect: Boolean = false,
    @SerializedName("album_title")
    val albumTitle: String? = "",
    @SerializedName("album_intro")
    val albumIntro: String = "",
    @SerializedName("cover_url")
    val coverUrl: String = "",
    @SerializedName("created_at")
    val createdAt: String = "",
    @SerializedName("duration")
    val duration: Int = 0,
    @SerializedName("is_paid")
    val isPaid: Boolean = false,
    @SerializedName("is_buy")
    val isBuy: Boolean = false,
    @SerializedName("price")
    val price: Double = 0.0,
    @SerializedName("play_count")
    val playCount: Int = 0,
    @SerializedName("play_size")
    val playSize: Int = 0,
    @SerializedName("play_url")
    val playUrl: String = "",
    @SerializedName("teacher_name")
    val teacherName: String = "",
    @SerializedName("teacher_avatar")
    val teacherAvatar: String = "",
    @SerializedName("courses_id")
    val coursesId: Int = 0,
    @SerializedName("courses_title")
    val coursesTitle: String = "",
    @SerializedName("courses_intro")
    val coursesIntro: String = "",
    @SerializedName("category_id")
    val categoryId: Int = 0,
    @SerializedName("courses_albums_type")
    val coursesAlbumsType: Int = 0,
    @SerializedName("cover_url_small")
    val coverUrlSmall: String = "",
    @SerializedName("cover_url_large")
    val coverUrlLarge: String = "",
    @SerializedName("cover_url_middle")
    val coverUrlMiddle: String = "",
    @SerializedName("quality_score")
    val qualityScore: Int = 0,
    @SerializedName("xmly_album_id")
    val xmlyAlbumId: Int = 0
)
