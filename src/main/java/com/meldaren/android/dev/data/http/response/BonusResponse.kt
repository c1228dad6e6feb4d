package com.meldaren.android.dev.data.http.response

import com.google.gson.annotations.SerializedName

/**
 * 平台分红记录
 */
data class BonusResponse(
    @SerializedName("fee_history")
    val feeHistory: List<FeeHistory> = listOf()
)
