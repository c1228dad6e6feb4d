/*
 * Maps the JSON key "tree_list" onto the property myTreeList, which defaults to an empty
 * ArrayList.
 */
package com.meldaren.android.dev.data.http.response

import com.google.gson.annotations.SerializedName
import com.meldaren.android.dev.data.model.bean.TreeShopEntity

data class TreeShopListResponse(
    @SerializedName("tree_list") val myTreeList: ArrayList<TreeShopEntity> = arrayListOf()
)
