/*
 * Wraps the "rows" array of encourage goods; a response without that key leaves an empty list.
 */
package com.meldaren.android.dev.data.http.response

import com.google.gson.annotations.SerializedName
import com.meldaren.android.dev.data.model.bean.EncourageGoodEntity

data class EncourageListResponse(
    @SerializedName("rows")
    val rows: List<EncourageGoodEntity> = emptyList()
)
