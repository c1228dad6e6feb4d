/*
 * Wraps the courses_type JSON array of CoursesType entries, empty when absent.
 */
package com.meldaren.android.dev.data.http.response.course

import com.google.gson.annotations.SerializedName

data class CourseTypeResponse(
    @SerializedName("courses_type")
    val coursesType: List<CoursesType> = listOf()
)
