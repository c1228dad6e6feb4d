package com.meldaren.android.dev.data.model.bean

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

/**
 * 最近一次提现记录；status 2 表示还在处理中
 */
@Parcelize
data class WithDrawRecordEntity(
    @SerializedName("id")
    val id: String = "",
    @SerializedName("status")
    val status: Int = 0,
    @SerializedName("withdrawal_amount")
    val withdrawalAmount: Double = 0.0
) : Parcelable
