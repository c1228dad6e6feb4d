package com.meldaren.android.dev.data.model.bean

import com.google.gson.annotations.SerializedName

/**
 * 支付结果
 */
data class MBPayResultEntity(
    @SerializedName("is_success")
    val isSuccess: Boolean = true,
    @SerializedName("m_bi")
    val mBi: Double = 0.0
)
