/*
 * Holds tree income and activity totals as Doubles so fractional amounts survive parsing;
 * todayTreeIncome is a Double here, but TreeHomeResult declares it an Int.
 */
package com.meldaren.android.dev.data.http.response

import com.google.gson.annotations.SerializedName

/**
 * All fields have defaults, so absent keys read as 0.0 or false.
 */
data class TreeTopInfo(
    @SerializedName("allActive")
    val allActive: Double = 0.toDouble(),
    @SerializedName("allTreeIncomeGet")
    val allTreeIncomeGet: Double = 0.toDouble(),
    @SerializedName("isTodayTreeIncomeComplete")
    val isTodayTreeIncomeComplete: Boolean = false,
    @SerializedName("leftTreeIncome")
    val leftTreeIncome: Double = 0.toDouble(),
    @SerializedName("todayTreeIncome")
    val todayTreeIncome: Double = 0.toDouble(),
    @SerializedName("todayTreeIncomeGet")
    val todayTreeIncomeGet: Double = 0.toDouble()
)
