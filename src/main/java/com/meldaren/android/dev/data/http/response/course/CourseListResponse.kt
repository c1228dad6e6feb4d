/*
 * Gson fills meta and rows of a course list body; a missing field falls back to a new MetaEntity
 * or an empty list.
 */
package com.meldaren.android.dev.data.http.response.course

import com.google.gson.annotations.SerializedName
import com.meldaren.android.dev.data.model.bean.CourseListEntity
import com.meldaren.android.dev.data.model.bean.MetaEntity

data class CourseListResponse(
    @SerializedName("meta")
    val meta: MetaEntity = MetaEntity(),
    @SerializedName("rows")
    val rows: List<CourseListEntity> = listOf()
)
