package com.meldaren.android.dev.data.http.response

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import com.meldaren.android.dev.data.model.bean.WithDrawRecordEntity
import kotlinx.parcelize.Parcelize

/**我的余额响应类、用于捆绑支付信息和余额
 */
@Parcelize
data class MyBalanceResponse(
    @SerializedName("ali_id")
    val aliId: String = "",
    @SerializedName("ali_number")
    val aliNumber: String = "",
    @SerializedName("band_id")
    val bandId: String = "",
    @SerializedName("band_number")
    val bandNumber: String = "",
    @SerializedName("min_money")
    val minMoney: Double = 0.0,
    @SerializedName("money")
    val money: Double = 0.0,
    @SerializedName("is_withdrawal")
    val isWithDraw: Boolean = false,
    @SerializedName("withdrawal")
    val withdrawal: WithDrawRecordEntity = WithDrawRecordEntity()
) : Parcelable
