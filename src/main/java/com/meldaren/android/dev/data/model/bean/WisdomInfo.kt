package com.meldaren.android.dev.data.model.bean

import com.google.gson.annotations.SerializedName

/**
 * 一张语录卡片：内容、配图和作者
 */
data class WisdomInfo(
    @SerializedName("message")
    val message: String = "",
    @SerializedName("img")
    val img: String = "",
    @SerializedName("author")
    val author: String = ""
)
