package com.zenvetia.dailystudy.usercenter.ui.main.find.zhouyi

import android.icu.util.ChineseCalendar

/**
 * Month and day names of a lunar year, its leap month and the length of each month.
 */
object LunarTables {
    private val MONTHS = listOf("正月", "二月", "三月", "四月", "五月", "六月", "七月", "八月", "九月", "十月", "冬月", "腊月")
    private val DAYS = listOf(
        "初一", "初二", "初三", "初四", "初五", "初六", "初七", "初八", "初九", "初十",
        "十一", "十二", "十三", "十四", "十五", "十六", "十七", "十八", "十九", "二十",
        "廿一", "廿二", "廿三", "廿四", "廿五", "廿六", "廿七", "廿八", "廿九", "三十",
    )

    private fun monthStart(year: Int, month: Int, leap: Boolean): ChineseCalendar = ChineseCalendar().apply {
        clear()
        set(ChineseCalendar.EXTENDED_YEAR, year + LunarCalendar.EXTENDED_YEAR_OFFSET)
        set(ChineseCalendar.MONTH, month - 1)
        set(ChineseCalendar.IS_LEAP_MONTH, if (leap) 1 else 0)
        set(ChineseCalendar.DAY_OF_MONTH, 1)
    }

    /** The month that is doubled in this lunar year (1-12), 0 when none is. */
    fun leapMonth(year: Int): Int {
        val cal = monthStart(year, 1, false)
        repeat(13) {
            if (cal.get(ChineseCalendar.IS_LEAP_MONTH) == 1) return cal.get(ChineseCalendar.MONTH) + 1
            cal.add(ChineseCalendar.MONTH, 1)
        }
        return 0
    }

    /** The year's month names in order, the leap month ("闰" + name) after the month it repeats. */
    fun monthNames(year: Int): List<String> {
        val leap = leapMonth(year)
        val names = MONTHS.toMutableList()
        if (leap != 0) names.add(leap, "闰" + MONTHS[leap - 1])
        return names
    }

    /** Days of an ordinary month (29 or 30). */
    fun monthDays(year: Int, month: Int): Int =
        monthStart(year, month, false).getActualMaximum(ChineseCalendar.DAY_OF_MONTH)

    /** Days of the year's leap month (0 when there is none). */
    fun leapMonthDays(year: Int): Int {
        val leap = leapMonth(year)
        return if (leap == 0) 0 else monthStart(year, leap, true).getActualMaximum(ChineseCalendar.DAY_OF_MONTH)
    }

    /** The day names of a month of that many days. */
    fun dayNames(monthDays: Int): List<String> = DAYS.take(monthDays)
}
