/*
 * Maps a single course's JSON, including title, price, purchase flags and play URL, with a default
 * for each missing key.
 */
package com.meldaren.android.dev.data.model.bean

import com.google.gson.annotations.SerializedName

/**
 * Here play_count is a String, while CourseListEntity reads the same key as an Int. Price is also
 * kept as text.
 */
data class CoursesEntity(
    @SerializedName("collect_count")
    val collectCount: Int = 0,
    @SerializedName("courses_title")
    val coursesTitle: String = "",
    @SerializedName("cover_url_small")
    val coverUrlSmall: String = "",
    @SerializedName("created_at")
    val createdAt: String = "",
    @SerializedName("duration")
    val duration: Int = 0,
    @SerializedName("id")
    val id: Long = 0,
    @SerializedName("is_paid")
    val isPaid: Boolean = false,
    @SerializedName("is_buy")
    val isBuy: Boolean = false,
    @SerializedName("play_count")
    val playCount: String = "",
    @SerializedName("play_size")
    val playSize: Int = 0,
    @SerializedName("play_url")
    val playUrl: String = "",
    @SerializedName("price")
    val price: String = ""
)
