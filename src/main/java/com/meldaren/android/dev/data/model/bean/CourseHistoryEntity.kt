/*
 * Models one course history record parsed by Gson from snake_case JSON keys, with createdAt kept
 * as a raw string and mutable isSelected and isEdit flags.
 */
package com.meldaren.android.dev.data.model.bean

import com.google.gson.annotations.SerializedName

/**
 * Defaults hold for any key absent from the JSON, and changing isSelected or isEdit changes
 * equality between records.
 */
data class CourseHistoryEntity(
    @SerializedName("courses_album_id")
    val coursesAlbumId: Long = 0,
    @SerializedName("courses_title")
    val coursesTitle: String = "",
    @SerializedName("cover_url_small")
    val coverUrlSmall: String = "",
    @SerializedName("created_at")
    val createdAt: String = "",
    @SerializedName("duration")
    val duration: Int = 0,
    @SerializedName("courses_albums_type")
    val coursesAlbumsType: Int = 0,
    @SerializedName("duration_progress")
    val durationProgress: Int = 0,
    @SerializedName("id")
    val id: Long = 0,
    @SerializedName("is_Paid")
    val isPaid: Boolean = false,
    var isSelected: Boolean = false,
    var isEdit: Boolean = false
)
