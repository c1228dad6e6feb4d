/*
 * Holds course history split into today's entries as a plain list and older entries wrapped in a
 * ListResponse.
 */
package com.meldaren.android.dev.data.http.response

import com.google.gson.annotations.SerializedName
import com.meldaren.android.dev.data.model.bean.CourseHistoryEntity

data class CoursesHistoryResponse(
    @SerializedName("old")
    val old: ListResponse<CourseHistoryEntity> = ListResponse(),

    @SerializedName("today")
    val today: List<CourseHistoryEntity> = emptyList()
)
