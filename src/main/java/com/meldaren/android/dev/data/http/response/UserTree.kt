/*
 * Gson model for one tree entry, with its income figures, info texts, image and name all held as
 * strings that default to empty.
 */
package com.meldaren.android.dev.data.http.response

import com.google.gson.annotations.SerializedName

data class UserTree(
    @SerializedName("complete_income")
    val completeIncome: String = "",
    @SerializedName("complete_info")
    val completeInfo: String = "",
    @SerializedName("image")
    val image: String = "",
    @SerializedName("name")
    val name: String = "",
    @SerializedName("total_income")
    val totalIncome: String = "",
    var isCheck: Boolean = false
)
