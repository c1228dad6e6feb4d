package com.meldaren.android.dev.data.model.bean

import com.google.gson.annotations.SerializedName

/**
 * 激励物
 *
 * @property encourageImage String
 * @property encourageName String
 * @property expireTime String
 * @property id String
 * @property minuteTotal Int
 * @property originalPrice String
 * @property price String
 * @property validPeriod String
 */
data class EncourageGoodEntity(
    @SerializedName("encourage_image")
    val encourageImage: String = "",

    @SerializedName("encourage_name")
    val encourageName: String = "",

    @SerializedName("expire_time")
    val expireTime: String = "",

    @SerializedName("id")
    val id: String = "",

    @SerializedName("minute_total")
    val minuteTotal: Int = 0,

    @SerializedName("original_price")
    val originalPrice: String = "",

    @SerializedName("price")
    val price: String = "",

    @SerializedName("valid_period")
    val validPeriod: String = ""

)
