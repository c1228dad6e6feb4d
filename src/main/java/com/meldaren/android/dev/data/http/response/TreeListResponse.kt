/*
 * Holds the "my_tree_list" array of TreeListEntity items, which stays empty when the key is
 * missing.
 */
package com.meldaren.android.dev.data.http.response

import com.google.gson.annotations.SerializedName
import com.meldaren.android.dev.data.model.bean.TreeListEntity

data class TreeListResponse(
    @SerializedName("my_tree_list") val myTreeList: List<TreeListEntity> = emptyList()
)
