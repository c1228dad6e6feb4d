/*
 * Maps the keys A1, A2, Q1 and Q2 to lowercase properties, with A2 read as a nested array of
 * string rows.
 */
package com.meldaren.android.dev.data.http.response

import com.google.gson.annotations.SerializedName

data class FeeInfo(
    @SerializedName("A1")
    val a1: String = "",
    @SerializedName("A2")
    val a2: List<List<String>> = emptyList(),
    @SerializedName("Q1")
    val q1: String = "",
    @SerializedName("Q2")
    val q2: String = ""
)
