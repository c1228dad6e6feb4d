/*
 * Models one collected course read from JSON by Gson, with each annotated property taken from its
 * snake_case key, plus the mutable isSelected and isEdit flags.
 */
package com.meldaren.android.dev.data.model.bean

import com.google.gson.annotations.SerializedName

/**
 * Every parameter has a default, so keys missing from the JSON leave 0, "" or false; isSelected
 * and isEdit are constructor properties, so they count in equals and hashCode.
 */
data class CollectEntity(
    @SerializedName("courses_albums_id")
    val coursesAlbumsId: Long = 0,
    @SerializedName("courses_albums_type")
    val coursesAlbumsType: Int = 0,
    @SerializedName("courses_id")
    val coursesId: Long = 0,
    @SerializedName("courses_title")
    val coursesTitle: String = "",
    @SerializedName("cover_url")
    val coverUrl: String = "",
    @SerializedName("duration")
    val duration: Int = 0,
    @SerializedName("duration_progress")
    val durationProgress: Int = 0,
    @SerializedName("id")
    val id: Long = 0,
    @SerializedName("status")
    val status: Int = 0,
    @SerializedName("is_paid")
    val isPaid: Boolean = false,
    @SerializedName("type")
    val type: Int = 0,
    var isSelected: Boolean = false,
    var isEdit: Boolean = false
)
