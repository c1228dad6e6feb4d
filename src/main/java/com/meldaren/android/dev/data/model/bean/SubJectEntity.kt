package com.meldaren.android.dev.data.model.bean

import com.google.gson.annotations.SerializedName

/**
 * 专题页：顶部图片和专题里的课程
 */
data class SubJectEntity(
    @SerializedName("image")
    val image: String? = "",
    @SerializedName("details")
    val details: List<CoursesDetail> = listOf()
)
