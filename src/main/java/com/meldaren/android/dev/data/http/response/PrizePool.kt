/*
 * Holds one prize pool parsed by Gson, each property tied to its JSON key by @SerializedName, with
 * reserves, limits and times kept as strings.
 */
package com.meldaren.android.dev.data.http.response

import com.google.gson.annotations.SerializedName

/**
 * Every parameter has a default, so Kotlin emits a no-argument constructor and Gson keeps these
 * defaults for keys missing from the JSON.
 */
data class PrizePool(
    @SerializedName("img")//奖励图片
    val img: String = "",
    @SerializedName("m_price")//大力奖励
    val mPrice: Double = 0.0,
    @SerializedName("name")//奖池名称
    val name: String = "",
    @SerializedName("now_mbi")//大力币储备
    val nowMbi: String = "",
    @SerializedName("now_money")//人民币储备
    val nowMoney: String = "",
    @SerializedName("start_time")//奖池开始时间
    val startTime: String = "",
    @SerializedName("end_time")//奖池结束时间
    val endTime: String = "",
    @SerializedName("total_mbi")//大力币储备上限
    val totalMbi: String = "",
    @SerializedName("total_money")//人民币储备上限
    val totalMoney: String = ""
)
