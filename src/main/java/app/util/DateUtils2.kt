/*
 * Converts between date strings, epoch milliseconds and display strings with SimpleDateFormat in
 * the default locale and time zone. The two parsers are shared fields, while output formats are
 * created per call. Parse failures in formatMonthDay and parseTimestamp return an empty string or
 * 0 rather than throwing.
 */
package app.util

import android.annotation.SuppressLint
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Date

/**
 * Date parsing helpers.
 */
@SuppressLint("SimpleDateFormat")
object DateUtils2 {

    /**
     * Expects milliseconds and a numeric zone offset such as +0800 after the seconds.
     */
    private val dateTimeFormat = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSZ")

    private val dateFormat = SimpleDateFormat("yyyy-MM-dd HH:mm:ss")

    /**
     * Format time string to MM.dd HH:mm.
     */
    fun formatMonthDay(timeString: String?): String {
        if (timeString == null || timeString.isEmpty()) {
            return ""
        }
        val needFormat = SimpleDateFormat("MM.dd HH:mm")
        try {

            // Input must match dateFormat's layout; any exception, including a mismatch, yields an
            // empty string.
            val parse = dateFormat.parse(timeString) ?: return ""

            return needFormat.format(parse)
        } catch (e: Exception) {
            return ""
        }

    }

    /**
     * Get day number for yyyy-MM-dd.
     */
    fun getDay(time: String): Int {
        // getDay, getMonth and getYear all take the milliseconds DateUtils.parseDate returns for a
        // yyyy-MM-dd string and print one unpadded field, so day 5 rather than 05.
        val d = Date(DateUtils.parseDate(time, "yyyy-MM-dd"))
        val f = SimpleDateFormat("d")
        return f.format(d).toInt()
    }


    fun parseTimestamp(timeString: String?): Long { // 返回时间戳
        if (timeString == null || timeString.isEmpty()) {
            return 0
        }
        try {
            return dateTimeFormat.parse(timeString).time
        } catch (e: ParseException) {
            e.printStackTrace()
            return 0
        }

    }

    fun getMonth(time: String): Int {
        val d = Date(DateUtils.parseDate(time, "yyyy-MM-dd"))
        val f = SimpleDateFormat("M")
        return f.format(d).toInt()
    }

    fun getYear(time: String): Int {
        val d = Date(DateUtils.parseDate(time, "yyyy-MM-dd"))
        val f = SimpleDateFormat("yyyy")
        return f.format(d).toInt()
    }

    /**
     * 格式化日期 yyyy/MM/dd
     *
     */
    fun formatSlashDate(difDate: Long): String {
        val simpleDateFormat = SimpleDateFormat("yyyy/MM/dd")
        return simpleDateFormat.format(Date(difDate))
    }

    /**
     * 格式化日期 yyyy.MM.dd
     *
     */
    fun formatDotDate(difDate: Long): String {
        val simpleDateFormat = SimpleDateFormat("yyyy.MM.dd")
        return simpleDateFormat.format(Date(difDate))
    }
}
