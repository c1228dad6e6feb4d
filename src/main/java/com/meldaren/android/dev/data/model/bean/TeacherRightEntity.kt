package com.meldaren.android.dev.data.model.bean

import com.google.gson.annotations.SerializedName

/**
 * 导师会员的一项权益
 */
data class TeacherRightEntity(
    @SerializedName("title")
    val title: String = "",
    @SerializedName("detail")
    val detail: String = "",
    @SerializedName("image")
    val image: String = ""
)
