/*
 * Gson maps the JSON "logs" array into a list of history entries.
 */
package com.meldaren.android.dev.data.http.response

import com.google.gson.annotations.SerializedName
import com.meldaren.android.dev.data.model.bean.MBHistoryEntity

/**
 * When "logs" is absent, the default empty list stays.
 */
data class MBHistoryResponse(
    @SerializedName("logs")
    val logs: List<MBHistoryEntity> = listOf()
)
