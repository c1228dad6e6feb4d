/*
 * Carries the fields Gson parses for a tree-completion dialog: tree id, title, income text, image
 * and completed name.
 */
package com.meldaren.android.dev.data.model.bean

import com.google.gson.annotations.SerializedName

/**
 * Only treeImg is var, so it alone can be replaced after parsing.
 */
data class TreeCompleteDialogEntity(
        @SerializedName("tree_id")
        val tree_id: Int = 0,
        @SerializedName("title")
        val title: String = "",
        @SerializedName("income_info")
        val incomeInfo: String = "",
        @SerializedName("tree_img")
        var treeImg: String = "",
        @SerializedName("tree_complete_name")
        val treeCompleteName: String = ""
)
