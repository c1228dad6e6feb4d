/*
 * Holds the values Gson parses for a tree deal dialog: close income and lost-income amounts, a
 * close type, day counts, and the tree's title, name and image.
 */
package com.meldaren.android.dev.data.model.bean

import com.google.gson.annotations.SerializedName

/**
 * Every parameter has a default, so fields absent from the JSON keep them; closeType starts at -1
 * instead of 0 and, being var, can be changed after parsing.
 */
data class TreeDealDialogEntity(
        @SerializedName("close_income_value")
        val closeIncomeValue: Double = 0.0,
        @SerializedName("close_lost_income_value")
        val closeLostIncomeValue: Double = 0.0,
        @SerializedName("close_type")
        var closeType: Int = -1,
        @SerializedName("income_info")
        val incomeInfo: String = "",
        @SerializedName("lost_complete_days")
        val lostCompleteDays: Int = 0,
        @SerializedName("need_complete_days")
        val needCompleteDays: Int = 0,
        @SerializedName("title")
        val title: String = "",
        @SerializedName("tree_complete_name")
        val treeCompleteName: String = "",
        @SerializedName("tree_id")
        val treeId: Int = 0,
        @SerializedName("tree_img")
        val treeImg: String = "",
        @SerializedName("user_complete_days")
        val userCompleteDays: Int = 0
)
