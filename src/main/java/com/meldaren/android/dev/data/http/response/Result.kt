/*
 * Carries a user's reward summary parsed by Gson from the server: earned, pending and daily
 * amounts as Double, counts as Int, and two lists of MBHistoryEntity records.
 */
package com.meldaren.android.dev.data.http.response

import com.google.gson.annotations.SerializedName
import com.meldaren.android.dev.data.model.bean.MBHistoryEntity

/**
 * All parameters carry defaults, so a key missing from the JSON leaves zero, an empty string or an
 * empty list. The one exception is calMoneyInfo, which falls back to "0" and reads as a zero value
 * when absent.
 */
data class Result(
    @SerializedName("mbi_price_info")//折合人民币
    val mbiPriceInfo: String = "",
    @SerializedName("totalEarnMbiAmount")//累计获得总大力币
    val totalEarnMbiAmount: Double = 0.0,
    @SerializedName("my_mbi_value")//累计获得大力币价值
    val myMbiValue: Double = 0.0,
    @SerializedName("minIncome")//系统奖励
    val minIncome: Double = 0.0,
    @SerializedName("encourageIncome")//激励奖励
    val encourageIncome: Double = 0.0,
    @SerializedName("encourageIncomeGet")//待领取激励奖励
    val encourageIncomeGet: Double = 0.0,
    @SerializedName("minIncomeGet")//待领取系统奖励
    val minIncomeGet: Double = 0.0,
    @SerializedName("my_encourage")//被激励人数
    val myEncourage: Int = 0,
    @SerializedName("my_trees")//我的大力树
    val myTrees: Int = 0,
    @SerializedName("rule_url")//相关规则
    val ruleUrl: String = "",
    @SerializedName("today_total_income")//本日总收入
    val todayTotalIncome: Double = 0.0,
    @SerializedName("todayTreeIncome")//今日种树可获得总参与奖励
    val todayTreeIncome: Double = 0.0,
    @SerializedName("todayTreeIncomeGet")//已领取种树可获得总参与奖励
    val todayTreeIncomeGet: Double = 0.0,
    @SerializedName("totalMbiList")//今日奖池获得大力金列表
    val totalMbiList: List<MBHistoryEntity> = emptyList(),
    @SerializedName("todayMbiList")//今日取得大力金列表
    val todayMbiList: List<MBHistoryEntity> = emptyList(),
    @SerializedName("video_id")//视频id
    val videoId: Long = 0,
    @SerializedName("cal_money_info")//人民币估值
    val calMoneyInfo: String = "0"
)
