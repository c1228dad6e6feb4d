/*
 * Daily minute totals, plus a per-minute value, decoded through Gson with zero defaults.
 */
package com.meldaren.android.dev.data.model.bean

import com.google.gson.annotations.SerializedName

data class Result(
        @SerializedName("minute_value") val minuteValue: Double = 0.0,
        @SerializedName("today_minute_get") val todayMinuteGet: Int = 0,
        @SerializedName("today_minute_total") val todayMinuteTotal: Int = 0
)
