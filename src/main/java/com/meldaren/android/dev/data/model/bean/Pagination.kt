/*
 * Carries paging counts that Gson maps from snake_case JSON keys; because every parameter has a
 * default, an absent key stays zero.
 */
package com.meldaren.android.dev.data.model.bean

import com.google.gson.annotations.SerializedName

data class Pagination(
    @SerializedName("current_page")
    val currentPage: Int = 0,
    @SerializedName("per_page")
    val perPage: Int = 0,
    @SerializedName("total")
    val total: Int = 0,
    @SerializedName("total_pages")
    val totalPages: Int = 0
)
