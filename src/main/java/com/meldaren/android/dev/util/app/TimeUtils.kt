package com.meldaren.android.dev.util.app

import java.util.Calendar
import java.util.Date

object TimeUtils {

    /**
     * 判断两个date的间隔天数
     */
    fun differentDays(date1: Date, date2: Date): Int {
        val cal1 = Calendar.getInstance()
        cal1.time = date1
        val cal2 = Calendar.getInstance()
        cal2.time = date2
        val day1 = cal1[Calendar.DAY_OF_YEAR]
        val day2 = cal2[Calendar.DAY_OF_YEAR]
        val year1: Int = cal1[Calendar.YEAR]
        val year2: Int = cal2[Calendar.YEAR]
        // Across years, adds each full year from year1 up to year2 - 1 (or subtracts each from year2
        // up to year1 - 1), then the day-of-year difference. Example: 2023-12-31 to 2024-01-01
        // gives 365 + (1 - 365) = 1.
        return if (year1 != year2) {
            var timeDistance = 0
            for (i in year1 until year2) {
                timeDistance += if (i % 4 == 0 && i % 100 != 0 || i % 400 == 0) {
                    366
                } else {
                    365
                }
            }
            for (i in year2 until year1) {
                timeDistance -= if (i % 4 == 0 && i % 100 != 0 || i % 400 == 0) {
                    366
                } else {
                    365
                }
            }

            timeDistance + (day2 - day1)
        } else {
            println("判断day2 - day1 : " + (day2 - day1))
            day2 - day1
        }
    }
}
