/*
 * Wraps one course with the album and course ids it belongs to, as read from JSON by Gson.
 */
package com.meldaren.android.dev.data.model.bean

import com.google.gson.annotations.SerializedName

data class CoursesDetail(
    @SerializedName("courses") val courses: CoursesEntity = CoursesEntity(),
    @SerializedName("courses_album_id") val coursesAlbumId: Long = 0,
    @SerializedName("courses_id") val coursesId: Long = 0
)
