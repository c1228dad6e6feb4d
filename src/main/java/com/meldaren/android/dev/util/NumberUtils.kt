package com.meldaren.android.dev.util

import java.util.Locale

object NumberUtils {

    /**
     * 保留两位小数，如 3.0 -> "3.00"，1.236 -> "1.24"
     */
    fun getNumTowDecimals(value: Double): String = String.format(Locale.US, "%.2f", value)
}
