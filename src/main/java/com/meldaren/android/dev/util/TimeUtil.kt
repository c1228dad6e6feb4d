/*
 * Converts between epoch timestamps (seconds or milliseconds, mostly passed as strings),
 * "yyyy-MM-dd HH:mm"-style date text and display strings such as relative "ago" labels,
 * day-relative clock times, countdowns and clock-style durations; it also has small span helpers
 * for coloring text. Most formatters pick the unit by string length: 13 characters are read as
 * milliseconds, 10 as seconds, and any other length yields null or an empty string. Parsing
 * helpers turn parse errors into null, 0 or false, and other methods build on them: timeLogic
 * parses through strToDate, and betweenDays and betweenHours parse through dateFormat4. Every
 * method creates its own SimpleDateFormat except getDateToString, which reassigns the shared sf
 * field, and all formatting uses the device's default time zone.
 */
package com.meldaren.android.dev.util

import android.graphics.Color
import android.text.Spannable
import android.text.SpannableString
import android.text.TextUtils
import android.text.style.ForegroundColorSpan
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale

object TimeUtil {
    /**
     * 时间格式化常量
     */
    private const val DATE_FORMAT = "yyyy-MM-dd HH:mm:ss"

    val year: Int
        get() = Calendar.getInstance().get(Calendar.YEAR)

    /**
     * Calendar.MONTH is zero-based, so 1 is added to give 1 to 12.
     */
    val month: Int
        get() = Calendar.getInstance().get(Calendar.MONTH) + 1

    val day: Int
        get() = Calendar.getInstance().get(Calendar.DAY_OF_MONTH)


    /**
     * Shared formatter that only getDateToString assigns, replacing it on every call.
     */
    private var sf: SimpleDateFormat? = null

    /**
     * Parses DATE_FORMAT text to epoch milliseconds and keeps the first 10 characters; for a
     * 13-digit millisecond value that is the seconds count as a string. Returns null if parsing or
     * the substring fails, because any Exception is caught.
     */
    fun dataOne2(time: String?): String? {
        //创建一个格式化日期的对象
        var res: String? = null
        val sdf = SimpleDateFormat(DATE_FORMAT, Locale.CHINA)
        try {
            //格式化时间
            res = sdf.parse(time).time.toString().substring(0, 10)
        } catch (e: Exception) {
            e.printStackTrace()
        }

        return res
    }

    /**
     * Current epoch time in whole seconds, as a string.
     */
    val time: String
        get() = (System.currentTimeMillis() / 1000).toString()

    //时间逻辑
    fun timeLogic(time: String?): String? {
        //当前日期
        val calendar = Calendar.getInstance()

        val c = calendar.get(Calendar.DAY_OF_MONTH)

        val timeInMillis = calendar.timeInMillis

        // An empty or unparseable input makes strToDate return null, so the method returns an
        // empty string.
        calendar.time = strToDate(time) ?: return ""

        // Elapsed seconds from the given time to now; a future time gives a negative value.
        val l = (timeInMillis - calendar.timeInMillis) / 1000

        val s = StringBuffer()

        // Thresholds run in order: under a minute, under an hour, under a day, one to two days,
        // and two to three days. A difference of zero or below matches none of them and falls
        // through to the empty string.
        if (l > 0 && l < 60) {
            return s.append(l.toString() + "秒前").toString()
        }

        if (l >= 60 && l < 60 * 60) {
            return s.append((l / 60).toString() + "分钟前").toString()
        }

        if (l >= 60 * 60 && l < 24 * 60 * 60) {
            return s.append((l / 60 / 60).toString() + "小时前").toString()
        }

        if (l >= 24 * 60 * 60 && l < 2 * 24 * 60 * 60) {
            return s.append("昨天").toString()
        }

        if (l >= 2 * 24 * 60 * 60 && l < 3 * 24 * 60 * 60) {
            return s.append("前天").toString()
        }

        // Three days or more returns the input text unchanged.
        return if (l >= 3 * 24 * 60 * 60) {
            time
        } else ""

    } //时间逻辑


    /**
     * Formats a second count as HH:mm:ss, e.g. 3725 gives "01:02:05". Hours are not capped, so
     * 360000 seconds gives "100:00:00". The result is also printed to standard output.
     */
    @JvmStatic
    fun getTimeBySecond(second: Int): StringBuffer {
        var second = second
        val mFormatBuilder = StringBuffer()
        var s = second / 3600
        mFormatBuilder.append(if (s < 10) "0$s:" else "$s:")
        second %= 3600
        s = second / 60
        mFormatBuilder.append(if (s < 10) "0$s:" else "$s:")
        second %= 60
        mFormatBuilder.append(if (second < 10) "0$second" else "" + second)
        println(mFormatBuilder.toString())
        return mFormatBuilder
    }

    /**
     * Same relative labels as timeLogic, but the input is an epoch-millisecond string. For
     * example, a time 7,200,000 ms ago gives l = 7200, so it returns "2小时前".
     */
    fun timeLogicByNum(time: String): String? {
        //当前日期
        val calendar = Calendar.getInstance()

        val c = calendar.get(Calendar.DAY_OF_MONTH)

        val timeInMillis = calendar.timeInMillis

        val l = (timeInMillis - time.toLong()) / 1000

        val s = StringBuffer()

        // Unlike timeLogic, the first two bands are written as closed ranges, 1 to 59 seconds and
        // 60 to 3599 seconds; zero or negative differences still fall through to "".
        if (1L <= l && 59 >= l) {
            return s.append(l.toString() + "秒前").toString()
        }

        if (60 <= l && 59 * 60 + 59 >= l) {
            return s.append((l / 60).toString() + "分钟前").toString()
        }

        if (l >= 60 * 60 && l < 24 * 60 * 60) {
            return s.append((l / 60 / 60).toString() + "小时前").toString()
        }

        if (l >= 24 * 60 * 60 && l < 2 * 24 * 60 * 60) {
            return s.append("昨天").toString()
        }

        if (l >= 2 * 24 * 60 * 60 && l < 3 * 24 * 60 * 60) {
            return s.append("前天").toString()
        }

        return if (l >= 3 * 24 * 60 * 60) {
            // Passes the raw millisecond string to dateFormat, which gives yyyy-MM-dd because the
            // input has 13 digits.
            dateFormat(time)
        } else ""

    } //时间逻辑


    //String类型转Date类型
    fun strToDate(strTime: String?): Date? {
        // Stays null for empty input or text that does not match DATE_FORMAT; the parse uses the
        // default locale.
        var date: Date? = null
        if (!TextUtils.isEmpty(strTime)) {
            val formatter = SimpleDateFormat(DATE_FORMAT)
            try {
                date = formatter.parse(strTime)
            } catch (e: ParseException) {
                e.printStackTrace()
            }

        }
        return date
    }

    //时间转换
    fun dateFormat(timestamp: String): String? {
        var result: String? = null

        val package_format = SimpleDateFormat("yyyy-MM-dd")

        // 13 characters are read as milliseconds and 10 as seconds, multiplied by 1000. Any other
        // length returns null, and non-numeric text of those lengths throws NumberFormatException.
        if (timestamp.length == 13) {
            val date = Date(timestamp.toLong())

            result = package_format.format(date)
        } else if (timestamp.length == 10) {
            val date = Date(timestamp.toLong() * 1000)

            result = package_format.format(date)
        }

        return result
    }

    //时间转换--年月日
    fun dateFormat2(timestamp: String): String? {
        var result: String? = null

        val package_format = SimpleDateFormat("yyyy年MM月dd日")

        if (timestamp.length == 13) {
            val date = Date(timestamp.toLong())

            result = package_format.format(date)
        } else if (timestamp.length == 10) {
            val date = Date(timestamp.toLong() * 1000)

            result = package_format.format(date)
        }

        return result
    }

    //时间转换带时分
    fun dateFormat3(timestamp: String): String? {
        var result: String? = null

        val package_format = SimpleDateFormat("yyyy-MM-dd HH:mm")

        if (timestamp.length == 13) {
            val date = Date(timestamp.toLong())

            result = package_format.format(date)
        } else if (timestamp.length == 10) {
            val date = Date(timestamp.toLong() * 1000)

            result = package_format.format(date)
        }

        return result
    }

    //时间转换
    fun dateFormat8(timestamp: String): String? {
        var result: String? = null

        val package_format = SimpleDateFormat("yyyy-MM-dd HH:mm")

        if (timestamp.length == 13) {
            val date = Date(timestamp.toLong())

            result = package_format.format(date)
        } else if (timestamp.length == 10) {
            val date = Date(timestamp.toLong() * 1000)

            result = package_format.format(date)
        }

        return result
    }

    //时间转换
    fun dateFormat9(timestamp: String): String? {
        var result: String? = null

        val package_format = SimpleDateFormat("MM-dd")

        if (timestamp.length == 13) {
            val date = Date(timestamp.toLong())

            result = package_format.format(date)
        } else if (timestamp.length == 10) {
            val date = Date(timestamp.toLong() * 1000)

            result = package_format.format(date)
        }

        return result
    }

    //时间转换
    fun dateFormat4(timestamp: String?): Long? {
        // Reverse of the formatters: parses "yyyy-MM-dd HH:mm" text to epoch milliseconds, or
        // returns null on ParseException.
        val df = SimpleDateFormat("yyyy-MM-dd HH:mm")
        var date: Date? = null
        try {
            date = df.parse(timestamp)
            return date!!.time
        } catch (e: ParseException) {
            e.printStackTrace()
            return null
        }

    }

    //时间转换--月日 时分
    fun dateFormat6(timestamp: String): String? {
        var result: String? = null

        val package_format = SimpleDateFormat("MM月dd日 HH:mm")

        if (timestamp.length == 13) {
            val date = Date(timestamp.toLong())

            result = package_format.format(date)
        } else if (timestamp.length == 10) {
            val date = Date(timestamp.toLong() * 1000)

            result = package_format.format(date)
        }

        return result
    }

    //时间转换
    fun dateFormat7(timestamp: String): String {
        var result = ""
        try {
            val package_format = SimpleDateFormat("HH:mm")

            var lTimestamp = java.lang.Long.parseLong(timestamp)
            if (timestamp.length == 10) {
                lTimestamp = lTimestamp * 1000
            }

            val date = Date(lTimestamp)

            // Day offset from today, from getDayString; only -1 to 2 get a label, and other
            // offsets show just the time.
            val str = getDayString(Date(lTimestamp))
            if (-1 == str) {
                result = "昨天" + package_format.format(date)
            } else if (0 == str) {
                result = "今天" + package_format.format(date)
            } else if (1 == str) {
                result = "明天" + package_format.format(date)
            } else if (2 == str) {
                result = "后天" + package_format.format(date)
            } else {
                result = package_format.format(date)
            }
        } catch (e: NumberFormatException) {
            result = ""
        }

        return result
    }


    //首先定义一个算法获取给定date日期与当天比较是哪一天
    // i = 0返回当天，i=1返回明天，i=2返回后天，i=-1返回昨天，以此类推...
    fun getDayString(date: Date): Int {
        val today = Calendar.getInstance()
        val zone = today.timeZone
        val offset = zone.rawOffset.toLong()
        // 按本地时区换算成自纪元起的天数后相减
        val todayDays = (System.currentTimeMillis() + offset) / (24 * 60 * 60 * 1000)
        return ((date.time + offset) / (24 * 60 * 60 * 1000) - todayDays).toInt()
    }

    // 计算时间差
    fun countTimt(startTime: String?, endTime: String?): Long {
        // Empty input gives 0; otherwise the result is end minus start in whatever unit the
        // strings share, and non-numeric text throws NumberFormatException.
        if (TextUtils.isEmpty(startTime) || TextUtils.isEmpty(endTime)) {
            return 0
        }
        val date = java.lang.Long.parseLong(startTime!!)

        val date1 = java.lang.Long.parseLong(endTime!!)

        val timestamp = date1 - date

        return timestamp
    }


    /**
     * Both arguments must be "yyyy-MM-dd HH:mm" text; if either fails to parse, the !! throws. The
     * sign is publish minus current.
     */
    fun betweenDays(currentTime: String?, publishTime: String?): Int {
        val currentTimeStamp = TimeUtil.dateFormat4(currentTime)!!
        val publishTimeStamp = TimeUtil.dateFormat4(publishTime)!!

        val diffTimeStamp = publishTimeStamp - currentTimeStamp
        // Keeps the integer part of the decimal string, which truncates toward zero: 36 hours
        // gives "1.5", which becomes 1, and -36 hours becomes -1.
        val diffInDayStr = "" + (diffTimeStamp.toDouble() / (24 * 60 * 60 * 1000)).toString()
        val diffInDayStrs = diffInDayStr.split("\\.".toRegex()).toTypedArray()

        return Integer.parseInt(diffInDayStrs[0])
    }

    /**
     * Same approach as betweenDays, but in hours; for example, 90 minutes gives "1.5", which
     * becomes 1.
     */
    fun betweenHours(currentTime: String?, publishTime: String?): Int {
        val currentTimeStamp = TimeUtil.dateFormat4(currentTime)!!
        val publishTimeStamp = TimeUtil.dateFormat4(publishTime)!!

        val diffTimeStamp = publishTimeStamp - currentTimeStamp
        val diffInHourStr = "" + (diffTimeStamp.toDouble() / (60 * 60 * 1000)).toString()
        val diffInHourStrs = diffInHourStr.split("\\.".toRegex()).toTypedArray()

        return Integer.parseInt(diffInHourStrs[0])
    }

    //时间转换 年月日 时分秒
    fun dateFormat5(timestamp: String): String {
        var result = ""

        val package_format = SimpleDateFormat("yyyy-MM-dd HH:mm:ss")

        try {
            if (timestamp.length == 13) {
                val date = Date(timestamp.toLong())

                result = package_format.format(date)
            } else if (timestamp.length == 10) {
                val date = Date(timestamp.toLong() * 1000)

                result = package_format.format(date)
            }
        } catch (e: Exception) {

        }

        return result
    }


    /**
     * true：endTime > startTime; false：startTime >= endTime
     */
    fun comTwoTime(startTime: String?, endTime: String?): Boolean {
        if (TextUtils.isEmpty(startTime) || TextUtils.isEmpty(endTime)) {
            return false
        }
        val date = java.lang.Long.parseLong(startTime!!)

        val date1 = java.lang.Long.parseLong(endTime!!)

        return date1 > date
    }

    /**
     * The argument is multiplied by 1000 before being divided by millisecond units, so it is
     * counted in seconds. For example, 90061 gives days 1, hours 1, minutes 1 and seconds 1, which
     * returns "1天1:1:1". The parts are not zero-padded.
     */
    fun getTimeDifference2(MillisecondTime: Long): String {
        val days = MillisecondTime * 1000 / (24 * 60 * 60 * 1000) // 相差天数
        val hours = MillisecondTime * 1000 / (60 * 60 * 1000) - days * 24 // 相差小时数
        val minutes = MillisecondTime * 1000 / (60 * 1000) - days * 24 * 60 - hours * 60 // 相差分钟数
        val seconds = MillisecondTime * 1000 / 1000 - days * 24 * 60 * 60 - hours * 60 * 60 - minutes * 60 // 相差秒数

        return days.toString() + "天" + hours + ":" + minutes + ":" + seconds
    }

    /**
     * 简易封装一个日期转换的方法,年月日时分
     */
    fun getDateToString(time: Long): String {
        val d = Date(time)
        sf = SimpleDateFormat("yyyy-MM-dd HH:mm")
        return sf!!.format(d)
    }

    /**
     * The input is seconds; appending "000" turns it into milliseconds before the Date is built.
     * Null, empty or the literal text "null" return "", and an empty format falls back to
     * DATE_FORMAT's pattern.
     */
    fun timeStamp2Date(seconds: String?, format: String?): String {
        var format = format
        if (seconds == null || seconds.isEmpty() || seconds == "null") {
            return ""
        }
        if (format == null || format.isEmpty()) {
            format = "yyyy-MM-dd HH:mm:ss"
        }
        val sdf = SimpleDateFormat(format)
        return sdf.format(Date((seconds + "000").toLong()))
    }


    /**
     * Returns epoch seconds for DATE_FORMAT text; a ParseException leaves re_time at 0, so the
     * result is 0.
     */
    fun dataOne(time: String?): Long {
        //创建一个格式化日期的对象
        val sdf = SimpleDateFormat(DATE_FORMAT, Locale.CHINA)
        var re_time: Long = 0
        try {
            re_time = sdf.parse(time).time
        } catch (e: ParseException) {
            e.printStackTrace()
        }

        return re_time / 1000
    }

    /**
     * Compares at day granularity: true when the end date is the same day as the start or later,
     * and false if either string fails to parse as yyyy-MM-dd.
     */
    fun compareTwoTime(starTime: String?, endString: String?): Boolean {
        var flag = false
        val format = SimpleDateFormat("yyyy-MM-dd")
        try {
            val date1 = format.parse(starTime)
            val date2 = format.parse(endString)
            if (date2.time - date1.time >= 0) {
                flag = true
            }
        } catch (e: ParseException) {
            e.printStackTrace()
        }

        return flag
    }

    /**
     * 获取到格式: 08:30-09:30,这样字符串中的所有数字,为:08 30 09 30
     */
    fun getNumInTimerStr(mTimerStr: String): Array<String> {
        // Every non-digit is a separator, so consecutive separators or a trailing one produce
        // empty elements; "08:30-09:30" gives [08, 30, 09, 30].
        return mTimerStr.split("[^\\d]".toRegex()).toTypedArray()
    }


    /**
     * 获取到一个时间字符串中的,非数字分隔符
     */
    fun getNonNumInTimerStr(mTimerStr: String): CharArray {
        // Removing every digit leaves the separators in order: "08:30-09:30" gives [':', '-',
        // ':'].
        val noNumStr = mTimerStr.replace("\\d".toRegex(), "")
        return noNumStr.toCharArray()
    }

    /**
     * 设置字符串文字颜色
     */
    fun getTextColorSpan(color: String?): ForegroundColorSpan {
        // Color.parseColor accepts forms such as #RRGGBB and #AARRGGBB and throws
        // IllegalArgumentException for text it cannot parse.
        return ForegroundColorSpan(Color.parseColor(color))
    }

    fun setContentSpan(mSpan: SpannableString, span: Any?, start: Int, end: Int) {
        // EXCLUSIVE_EXCLUSIVE means text inserted later at either edge of [start, end) does not
        // take on the span.
        mSpan.setSpan(span, start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
    }


    /**
     * Input is in seconds; for example, 90061 gives "剩余：1天1小时1分1秒".
     */
    fun formatLongToTimeStr(date: Long): String {
        var minute: Long = 0
        var second: Long = 0
        val day = date / (60 * 60 * 24)
        val hour = date / (60 * 60) - day * 24
        minute = date / 60 - day * 24 * 60 - hour * 60
        second = date - day * 24 * 60 * 60 - hour * 60 * 60 - minute * 60
        val timeStr = "剩余：" + day + "天" +
                hour + "小时" +
                minute + "分" +
                second + "秒"
        return timeStr
    }

    /**
     * Parses yyyy-MM-dd, shifts it by n days (negative n goes back), and lets Calendar roll over
     * months and years. Any failure gives null.
     */
    fun addDay(s: String?, n: Int): String? {
        var result: String? = null
        try {
            val sdf = SimpleDateFormat("yyyy-MM-dd")
            val cd = Calendar.getInstance()
            cd.time = sdf.parse(s)
            cd.add(Calendar.DATE, n)//增加n天
            result = sdf.format(cd.time)

        } catch (e: java.lang.Exception) {
        }

        return result
    }


    /**
     * Mutates the caller's Calendar, so the passed instance stays advanced by n days after the
     * call.
     */
    fun addDay(cd: Calendar, n: Int): String? {
        var result: String? = null
        try {
            val sdf = SimpleDateFormat("yyyy-MM-dd")
            cd.add(Calendar.DATE, n)//增加n天
            result = sdf.format(cd.time)
        } catch (e: java.lang.Exception) {

        }
        return result
    }


    /**
     * Today's date in yyyy-MM-dd, taken fresh on each access.
     */
    val formatYMD: String
        get() {
            val simpleDateFormat = SimpleDateFormat("yyyy-MM-dd")
            val curDate = Date()
            return simpleDateFormat.format(curDate)
        }

    /**
     * Both arguments are in seconds; integer division truncates, so 172799 seconds gives 1.
     */
    fun betweenDays(endTime: Long, startTime: Long): Int {

        val fistTime = endTime
        val secondTime = startTime
        val res: Int

        res = ((fistTime - secondTime) / (24 * 60 * 60)).toInt() //24*60*60秒

        return res
    }

    /**
     * 将秒转换为 [hour:]minute:second
     */
    fun formattedVideoTime(second: Long): String {
        val hour = second / 3600
        val min = second % 3600 / 60
        val sec = second % 60
        return if (hour == 0L)
            asTwoDigit(min) + ":" + asTwoDigit(sec)
        else
            asTwoDigit(hour) + ":" + asTwoDigit(min) + ":" + asTwoDigit(sec)
    }

    /**
     * 补零
     */
    fun asTwoDigit(num: Long): String {
        // Pads to two digits only; values of 100 or more keep all their digits.
        return (if (num < 10) "0" else "") + num.toString()
    }

}
