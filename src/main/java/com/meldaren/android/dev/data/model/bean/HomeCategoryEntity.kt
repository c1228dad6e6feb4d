/*
 * Home category that Gson reads from id and name; isChecked is local selection state.
 */
package com.meldaren.android.dev.data.model.bean

import com.google.gson.annotations.SerializedName

data class HomeCategoryEntity(
    @SerializedName("id")
    val id: Int = 0,
    @SerializedName("name")
    val name: String = "",
    var isChecked: Boolean = false,
)
