package com.meldaren.android.dev.data.http.response

import com.google.gson.annotations.SerializedName

/**
 * 赠品手续费计算返回值
 */
data class GiftSaleFeeResponse(
    //赠品销售信息
    @SerializedName("result")
    val result: FeeResult = FeeResult()
)
