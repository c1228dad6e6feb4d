/*
 * Maps the home screen's "result" object onto Kotlin properties through SerializedName, so
 * snake_case and camelCase JSON keys both work; it nests ShowMessage, RecommendArray and UserTree
 * values.
 */
package com.meldaren.android.dev.data.http.response

import com.google.gson.annotations.SerializedName
import com.meldaren.android.dev.data.model.bean.RecommendArray

/**
 * Every parameter has a default, so Kotlin generates a no-argument constructor, and keys missing
 * from the JSON stay as empty strings, false, zero or empty lists.
 */
data class TreeHomeResult(
    @SerializedName("isTodayTreeIncomeComplete")
    val isTodayTreeIncomeComplete: Boolean = false,
    @SerializedName("nav_info")
    val navInfo: String = "",
    @SerializedName("nav_title")
    val navTitle: String = "",
    @SerializedName("recommend_array")
    val recommendArray: List<RecommendArray> = listOf(),
    @SerializedName("rule_info")
    val ruleInfo: String = "",
    @SerializedName("show_message")
    val showMessage: ShowMessage = ShowMessage(),
    @SerializedName("title")
    val title: String = "",
    @SerializedName("title_info")
    val titleInfo: String = "",
    @SerializedName("todayTreeIncome")
    val todayTreeIncome: Int = 0,
    @SerializedName("user_trees")
    val userTrees: List<UserTree> = listOf()
)
