/*
 * Formats and parses dates with fixed Locale.CHINA patterns, and turns a remaining time in
 * milliseconds into countdown text. Each call builds its own SimpleDateFormat.
 */
package com.meldaren.android.dev.util

import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

object DatetimeUtil {

    /**
     * 日历所指的日期，格式 yyyy-MM-dd，如 2021-05-01
     */
    fun getCalendarStr(calendar: Calendar): String =
        SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(calendar.time)

    /**
     * "yyyy-MM-dd HH:mm:ss" 转毫秒时间戳；格式不对时返回 0
     */
    fun dateToStamp(date: String): Long {
        return try {
            // A null parse result and a ParseException both map to 0, so callers cannot tell bad
            // input apart from the epoch.
            SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).parse(date)?.time ?: 0L
        } catch (e: ParseException) {
            0L
        }
    }

    /**
     * 剩余毫秒转倒计时文字 "时:分:秒.百分秒"，如 3723450 -> "01:02:03.45"
     */
    fun dateformatByCount(millis: Long): String {
        // A negative remainder is clamped, so it shows as "00:00:00.00".
        val left = if (millis < 0) 0L else millis
        // Hours do not wrap at 24, so 90000000 ms gives "25:00:00.00".
        val hours = left / 3600000
        val minutes = left % 3600000 / 60000
        val seconds = left % 60000 / 1000
        val hundredths = left % 1000 / 10
        return String.format(Locale.US, "%02d:%02d:%02d.%02d", hours, minutes, seconds, hundredths)
    }
}
