package com.zenvetia.dailystudy.usercenter.ui.main.find.zhouyi

import android.icu.util.ChineseCalendar
import java.util.GregorianCalendar

/**
 * The Chinese lunar date of a Gregorian date, through ICU's Chinese calendar.
 */
object LunarCalendar {

    /** The lunar year (the Gregorian year its new year falls in), month (1-12), day and leap flag (1: a leap month). */
    fun convert(year: Int, month: Int, day: Int): IntArray {
        val chinese = ChineseCalendar()
        chinese.timeInMillis = GregorianCalendar(year, month - 1, day, 12, 0).timeInMillis
        return intArrayOf(
            chinese.get(ChineseCalendar.EXTENDED_YEAR) - EXTENDED_YEAR_OFFSET,
            chinese.get(ChineseCalendar.MONTH) + 1,
            chinese.get(ChineseCalendar.DAY_OF_MONTH),
            chinese.get(ChineseCalendar.IS_LEAP_MONTH),
        )
    }

    /** ICU's extended year of a lunar year is that year plus 2637. */
    internal const val EXTENDED_YEAR_OFFSET = 2637
}
