/*
 * Converts a solar date-time array of year, month, day and hour into lunar fields, then builds
 * Chinese display strings. Month and day names come from LunarTables, and hour names come from a
 * string-array resource.
 */
package com.zenvetia.dailystudy.usercenter.ui.main.find.zhouyi

import com.zenvetia.appblogic.R
import com.zenvetia.calligraphy.base.AppContextHolder

object LunarDateConverter {

    /**
     * Returns lunar year, lunar month, lunar day, the unchanged solar hour, and the converter's
     * fourth value; formatLunarDateTime reads that last slot as the leap-month flag when it equals
     * 1.
     */
    fun convertSolarToLunar(solarTime: IntArray): IntArray {
        val lunarTime = IntArray(5)
        val lunarDate = LunarCalendar.convert(solarTime[0], solarTime[1], solarTime[2])
        lunarTime[0] = lunarDate[0]
        lunarTime[1] = lunarDate[1]
        lunarTime[2] = lunarDate[2]
        lunarTime[3] = solarTime[3]
        lunarTime[4] = lunarDate[3]
        return lunarTime
    }

    fun formatLunarDateTime(solarTime: IntArray): String {
        val lunarTime = convertSolarToLunar(solarTime)
        val year = lunarTime[0]
        val month = lunarTime[1]
        val day = lunarTime[2]
        val hour = lunarTime[3]
        val isLeapMonth = lunarTime[4] == 1
        //是否有闰月的年份
        val leapMonth = LunarTables.leapMonth(year)
        // The name index shifts up by one for the leap month itself and for any month after it.
        // With leapMonth 4, month 5 uses index 5, leap month 4 uses index 4, and month 3 uses
        // index 2.
        val monthName = if (leapMonth != 0 &&
            (month - 1 > leapMonth - 1|| isLeapMonth)) {
            LunarTables.monthNames(year)[month]
        } else {
            LunarTables.monthNames(year)[month - 1]
        }
        val monthDays = if (isLeapMonth) {
            LunarTables.leapMonthDays(year)
        } else {
            LunarTables.monthDays(year, month)
        }
        val dayName = LunarTables.dayNames(monthDays)[day - 1]
        // The hour is used directly as the index into the resource array, so it must be below that
        // array's size or this throws.
        val hourName = getHourNames()[hour]
        return "${year}年${monthName}${dayName}${hourName}"
    }

    fun getHourNames(): List<String> =
        AppContextHolder.instance().getContext().resources.getStringArray(R.array.lunar_hours).toList()

    fun formatSolarDate(solarTime: IntArray): String {
        val year = solarTime[0]
        val month = solarTime[1]
        val day = solarTime[2]
        val hour = solarTime[3]
        val hourName = getHourNames()[hour]
        return "${year}年${month}月${day}日${hourName}"
    }
}
