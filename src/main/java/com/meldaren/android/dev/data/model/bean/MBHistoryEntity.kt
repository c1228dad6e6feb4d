package com.meldaren.android.dev.data.model.bean

import com.google.gson.annotations.SerializedName

/**
 * 一条 M币 记录：type 1 收入，2 支出
 */
data class MBHistoryEntity(
    @SerializedName("type")
    val type: Int = 0,
    @SerializedName("desc")
    val desc: String = "",
    @SerializedName("decimal")
    val decimal: String = "",
    @SerializedName("created_at")
    val createdAt: String = ""
)
