/*
 * Holds one encouragement item parsed by Gson, each property bound to a snake_case JSON key
 * through SerializedName.
 */
package com.meldaren.android.dev.data.model.bean

import com.google.gson.annotations.SerializedName

/**
 * All parameters have defaults, so Kotlin adds a no-argument constructor; Gson can use it, leaving
 * missing keys as empty strings or zero.
 */
data class EncourageEntity(
    @SerializedName("encourage_image")
    val encourageImage: String = "",

    @SerializedName("encourage_name")
    val encourageName: String = "",

    @SerializedName("id")
    val id: Int = 0,

    @SerializedName("minute_total")
    val minuteTotal: Int = 0,

    @SerializedName("status")
    val status: Int = 0,

    @SerializedName("use_value")
    val useValue: Int = 0,

    @SerializedName("valid_period")
    val validPeriod: String = "",

    @SerializedName("expire_time")  //过期时间
    val expireTime: String = "",

    @SerializedName("original_price")   //原价
    val originalPrice: String = "",

    @SerializedName("desc")
    val desc: String = ""

)
