/*
 * Gson model of a user's wealth figures. Counts are Int, while amounts and display texts are
 * String, and the video id is Long. Every field has a default, so Kotlin generates a no-arg
 * constructor and keys missing from the JSON keep those defaults.
 */
package com.meldaren.android.dev.data.http.response

import com.google.gson.annotations.SerializedName

data class WealthInfo(
    //每日邀请码赠送的树枝数
    @SerializedName("gift")
    val gift: Int = 0,
    //今日梦币单价
    @SerializedName("m_bi")
    val mBi: String = "",
    @SerializedName("money")
    val money: String = "",
    //我免费的树枝数
    @SerializedName("my_encourage")
    val myEncourage: Int = 0,
    @SerializedName("my_encourage_string")
    val myEncourageString: String = "",
    //我的树枝数
    @SerializedName("my_trees")
    val myTrees: Int = 0,
    //今日总收益
    @SerializedName("today_total_income")
    val todayTotalIncome: String = "0.00",
    //今日收益浮窗的文字内容
    @SerializedName("today_total_income_info")
    val todayTotalIncomeInfo: String = "",
    @SerializedName("my_trees_string")
    val myTreesString: String = "",
    //可转换梦币数量
    @SerializedName("today_m_bi")
    val todayMBi: String = "0",
    //已转换梦币数量
    @SerializedName("total_m_bi")
    val totalMBi: String = "0",
    //教程视频id
    @SerializedName("video_id")
    val videoId: Long = 0L
)
