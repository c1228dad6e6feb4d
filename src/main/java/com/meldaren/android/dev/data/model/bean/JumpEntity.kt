package com.meldaren.android.dev.data.model.bean

import com.google.gson.annotations.SerializedName

/**
 * 轮播图点击后的去处：type 决定怎么跳，data 是标题/网址或课程 id
 */
data class JumpEntity(
    @SerializedName("type")
    val type: Int = 0,
    @SerializedName("data")
    val data: String = ""
)
