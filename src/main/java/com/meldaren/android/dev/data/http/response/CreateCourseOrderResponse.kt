package com.meldaren.android.dev.data.http.response

import com.google.gson.annotations.SerializedName

/**
 * 创建订单结果
 * @property orderSn String
 */
data class CreateCourseOrderResponse(
    @SerializedName("order_sn")
    val orderSn: String = ""
)
