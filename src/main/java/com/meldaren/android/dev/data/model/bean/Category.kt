/*
 * Models one counted category, with its share kept as both text and a number.
 */
package com.meldaren.android.dev.data.model.bean

import com.google.gson.annotations.SerializedName

/**
 * Only category is declared nullable; percentage defaults to the text 0% and percentageNumber to
 * 0.0.
 */
data class Category(
    @SerializedName("category")
    val category: String? = "",
    @SerializedName("count")
    val count: Int = 0,
    @SerializedName("percentage")
    val percentage: String = "0%",
    @SerializedName("percentageNumber")
    val percentageNumber: Double = 0.0
)
