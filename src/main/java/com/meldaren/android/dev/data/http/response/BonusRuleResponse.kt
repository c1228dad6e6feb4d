package com.meldaren.android.dev.data.http.response

import com.google.gson.annotations.SerializedName

/**
 * 平台分红规则（问答）；没有规则时 feeInfo 为 null
 */
data class BonusRuleResponse(
    @SerializedName("fee_info")
    val feeInfo: FeeInfo? = null
)
