/*
 * Date helpers on Calendar and SimpleDateFormat in the default time zone: splitting a range into
 * Monday-to-Sunday weeks, finding week bounds, shifting a day, and converting between text formats
 * and epoch milliseconds. Each call makes its own formatters.
 */
package com.zenvetia.calligraphy.utils

import com.zenvetia.calligraphy.base.IKeepEntity
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.GregorianCalendar

object TimeUtils {
    /** Whole minutes in the given milliseconds (how long a video was watched). */
    @JvmStatic
    fun toWatchDuration(millis: Long): Int = (millis / 60000).toInt()

    /**
     * Returns Calendar.AM (0) or Calendar.PM (1) for the current time.
     */
    fun getAmPm(): Int {
        return GregorianCalendar()[Calendar.AM_PM]
    }

    /**
     * Cuts points at the start date and at every Sunday and Monday before the end date, adds the
     * end date, then pairs them up. Start Wednesday, end the next Wednesday: Wed, Sun, Mon, Wed
     * gives (Wed, Sun) and (Mon, Wed).
     */
    @Throws(ParseException::class)
    fun splitWeekendRanges(startDate: String, endDate: String): List<DateVo> {
        val dateFormat = SimpleDateFormat("yyyy-MM-dd")
        val sf = ArrayList<String>()
        val result = ArrayList<DateVo>()

        val start = dateFormat.parse(startDate)
        val startc = Calendar.getInstance()
        startc.firstDayOfWeek = Calendar.MONDAY
        startc.time = start

        val end = dateFormat.parse(endDate)
        val endc = Calendar.getInstance()
        endc.firstDayOfWeek = Calendar.MONDAY
        endc.time = end
        var isFirst = true
        while (startc.time.time < endc.time.time) {
            if (isFirst || startc[Calendar.DAY_OF_WEEK] == Calendar.MONDAY || startc[Calendar.DAY_OF_WEEK] == Calendar.SUNDAY) {
                val sd = dateFormat.format(startc.time)
                sf.add(sd)
                // A Sunday start is its own one-day week, so it is listed twice to open and close
                // that pair.
                if (isFirst && startc[Calendar.DAY_OF_WEEK] == Calendar.SUNDAY) {
                    sf.add(sd)
                }
                isFirst = false
            }
            startc.add(Calendar.DATE, 1)
        }
        sf.add(dateFormat.format(endc.time))
        // An odd count means the last week is just the end date, as when the range ends on a
        // Monday, so it is paired with itself; equal or reversed dates give one (end, end) pair.
        if (sf.size % 2 != 0) {
            sf.add(dateFormat.format(endc.time))
        }
        // Only even indexes start a pair, so each date is used once.
        for (i in 0 until sf.size - 1) {
            if (i % 2 == 0) {
                result.add(DateVo(sf[i], sf[i + 1]))
            }
        }
        return result
    }

    class DateVo(startStr: String, endStr: String) : IKeepEntity {
        var startDate: String? = startStr
        var endDate: String? = endStr
    }

    /**
     * With Monday as first day, setting Sunday moves to the end of the current week, not back to
     * the previous Sunday; the time fields do not show in the result.
     */
    fun getWeekEndDate(): String {
        val gc = GregorianCalendar()
        gc.firstDayOfWeek = Calendar.MONDAY
        gc[Calendar.HOUR_OF_DAY] = 23
        gc[Calendar.MINUTE] = 59
        gc[Calendar.SECOND] = 59
        gc[Calendar.DAY_OF_WEEK] = Calendar.SUNDAY
        val dateFormat = SimpleDateFormat("yyyy-MM-dd")
        return dateFormat.format(gc.time)
    }

    /**
     * An unreadable time becomes 0 and so formats as the epoch instant in local time.
     */
    fun normalizeTime(time: String): String {
        //"yyyy.MM.dd HH:mm"
        val minute = parseMinuteTime(time)
        return formatTimestamp(minute)
    }

    fun parseMinuteTime(time: String?): Long {
        //"yyyy.MM.dd HH:mm"
        return parseTime(time, "yyyy.MM.dd HH:mm")
    }

    fun parseTime(time: String?, format: String?): Long {
        val sdf = SimpleDateFormat(format)
        return try {
            sdf.parse(time).time
        } catch (e: ParseException) {
            0
        }
    }

    /**
     * A Sunday input maps back six days to its Monday, since the week starts on Monday.
     */
    fun getWeekStartDate(time: String): String {
        val gc = GregorianCalendar()
        gc.firstDayOfWeek = Calendar.MONDAY
        val sdf = SimpleDateFormat("yyyy-MM-dd")
        val currentDateA = sdf.parse(time)
        gc.time = currentDateA
        gc[Calendar.HOUR_OF_DAY] = 0
        gc[Calendar.MINUTE] = 0
        gc[Calendar.SECOND] = 0
        gc[Calendar.DAY_OF_WEEK] = Calendar.MONDAY
        val dateFormat = SimpleDateFormat("yyyy-MM-dd")
        return dateFormat.format(gc.time)
    }

    fun getWeekEndDateOf(time: String): String {
        val gc = GregorianCalendar()
        val sdf = SimpleDateFormat("yyyy-MM-dd")
        val currentDateA = sdf.parse(time)
        gc.time = currentDateA

        gc.firstDayOfWeek = Calendar.MONDAY
        gc[Calendar.HOUR_OF_DAY] = 23
        gc[Calendar.MINUTE] = 59
        gc[Calendar.SECOND] = 59
        gc[Calendar.DAY_OF_WEEK] = Calendar.SUNDAY
        val dateFormat = SimpleDateFormat("yyyy-MM-dd")
        return dateFormat.format(gc.time)
    }

    fun getNextDay(specifiedDay: String): String {
        val c = Calendar.getInstance()
        var date: Date? = null
        try {
            // A four-digit year is read literally even with the "yy" pattern.
            date = SimpleDateFormat("yy-MM-dd").parse(specifiedDay)
        } catch (e: ParseException) {
            e.printStackTrace()
        }
        c.time = date
        val day = c[Calendar.DATE]
        // The lenient calendar rolls over: day 31 plus one becomes day 1 of the next month.
        c[Calendar.DATE] = day + 1

        return SimpleDateFormat("yyyy-MM-dd").format(c.time)
    }

    fun getPreviousDay(specifiedDay: String): String {
        val c = Calendar.getInstance()
        var date: Date? = null
        try {
            date = SimpleDateFormat("yy-MM-dd").parse(specifiedDay)
        } catch (e: ParseException) {
            e.printStackTrace()
        }
        c.time = date
        val day = c[Calendar.DATE]
        // Day 1 minus one gives 0, which resolves to the last day of the previous month.
        c[Calendar.DATE] = day - 1

        return SimpleDateFormat("yyyy-MM-dd").format(c.time)
    }

    /**
     * "yyyy.MM.dd HH:mm" -> "yyyy-MM-dd"; null when the time can't be read.
     */
    fun formatDate(time: String?): String? {
        return try {
            SimpleDateFormat("yyyy-MM-dd").format(SimpleDateFormat("yyyy.MM.dd HH:mm").parse(time ?: return null)!!)
        } catch (e: ParseException) {
            null
        }
    }

    fun formatTimestamp(ms: Long): String {
        val format = SimpleDateFormat("yyyy-MM-dd HH:mm:ss")
        val date = Date(ms)
        return format.format(date)
    }

    /**
     * Same time of day, one calendar day earlier.
     */
    fun getYesterday(): Date {
        val date = Date()
        val calpre = Calendar.getInstance()
        calpre.time = date
        calpre.add(Calendar.DAY_OF_MONTH, -1)
        return calpre.time
    }
}
