package com.meldaren.android.dev.data.model.bean

import com.google.gson.annotations.SerializedName

/**
 * 景点信息
 * tree_id	number	景点 id
 * level_id	number	等级
 * tree_name	string	景点名称
 * same_count	number	已经用户拥有的数量
 * m_price	number	价格
 * rate	number	折扣
 * days	number	预计多少天回本
 *
 */
data class  TreeShopEntity(
    @SerializedName("days")
    val days: Int = 0,
    @SerializedName("image")
    val image: String = "",
    @SerializedName("level_id")
    val levelId: Int = 0,//等级
    @SerializedName("m_price")
    val mPrice: Double = 0.0,//价格
    @SerializedName("rate")
    val rate: Double = 0.0,//折扣
    @SerializedName("tree_name")
    val treeName: String = "",//景点名称
    @SerializedName("same_count")
    val sameCount: Int = 0,//已购买景点个数
    @SerializedName("total_income")
    val totalIncome: String = "",//	string	景点累计收益
    @SerializedName("total_income_info")
    val totalIncomeInfo: String = "",//	string	累计收益说明
    @SerializedName("day_income")
    val dayIncome: String = "",//	string	每日收益
    @SerializedName("get_info")
    val getInfo: String = "",//	string	每日收益说明
    @SerializedName("active_value")
    val activeValue: String = "",//	string	景点激活值，购买提示
    @SerializedName("tree_id")
    val treeId: Int = 0,//景点ID
    @SerializedName("user_tree_count")
    val userTreeCount: Int = 0
)
