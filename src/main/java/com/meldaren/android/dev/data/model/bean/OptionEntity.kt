package com.meldaren.android.dev.data.model.bean

import com.google.gson.annotations.SerializedName
import com.meldaren.android.dev.data.http.response.course.CoursesType

/**
 * @description 选项实体类
 */
data class OptionEntity(
    @SerializedName("coursesType")
    val coursesType: CoursesType = CoursesType(),
    @SerializedName("reportType")
    val reportType: List<String> = listOf()
)
