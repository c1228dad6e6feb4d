/*
 * Gson model that groups chart, prize pool, wealth and price data, each nullable and defaulted
 * when absent.
 */
package com.meldaren.android.dev.data.http.response

import com.google.gson.annotations.SerializedName

data class WealthCenterResponse(
    @SerializedName("chat_info")
    val chartInfo: ChartInfo? = ChartInfo(),
    @SerializedName("prize_pool")
    val prizePool: PrizePool? = PrizePool(),
    @SerializedName("result")
    val result: WealthInfo? = WealthInfo(),
    @SerializedName("m_price_info")
    val mPriceInfo: String? = ""
)
