package com.meldaren.android.dev.data.model.bean

import com.google.gson.annotations.SerializedName

/**
 * M币排行榜
 */
data class MBiRankEntity(
    //头像
    @SerializedName("avatar")
    val avatar: String = "",
    //名称
    @SerializedName("name")
    val name: String = "",
    //信息
    @SerializedName("info")
    val info: String = "",
    //点赞数量
    @SerializedName("like_count")
    val likeCount: Int = 0,
    //M币
    @SerializedName("m_bi")
    val mBi: String = "",
    //排名
    @SerializedName("ranking")
    val ranking: Int = 0,
    //userId
    @SerializedName("user_id")
    val userId: Int = 0
)
