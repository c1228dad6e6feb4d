// Stand-in for the NCalendar library (not served by the Maven registry here): only what this app calls.
package com.necer.utils

object CalendarUtil {
    /** Public-holiday dates ("yyyy-MM-dd"). This stand-in carries no holiday table: empty. */
    @JvmStatic
    fun getHolidayList(): List<String> = emptyList()

    /** Make-up working days ("yyyy-MM-dd"). This stand-in carries no holiday table: empty. */
    @JvmStatic
    fun getWorkdayList(): List<String> = emptyList()
}
