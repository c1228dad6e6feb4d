/*
 * Gson model that maps the JSON "courses" array to a list of VideoInfoEntity, which is empty by
 * default.
 */
package com.meldaren.android.dev.data.http.response

import com.google.gson.annotations.SerializedName
import com.meldaren.android.dev.data.model.bean.VideoInfoEntity

data class VideoListResponse(
    @SerializedName("courses")
    val courses: List<VideoInfoEntity> = emptyList(),
)
