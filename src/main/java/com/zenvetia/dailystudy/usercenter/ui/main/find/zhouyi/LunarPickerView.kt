/*
 * Drives four wheels so a birth moment can be picked in either Gregorian or lunar dates.
 * LunarTables provides month names, leap months and lengths, and ICU's ChineseCalendar converts
 * between the two calendars. setPicker must run first, because it fills the wheels and hooks year
 * and month changes to refreshLists. The readers then rebuild the Gregorian date from the wheel
 * positions. The year wheel's index is always the year minus startYear, and in lunar mode the
 * month index counts a leap month as its own slot.
 */
package com.zenvetia.dailystudy.usercenter.ui.main.find.zhouyi

import android.icu.util.ChineseCalendar
import android.view.View
import app.ids.ViewIds
import com.contrarywind.adapter.WheelAdapter
import com.contrarywind.view.WheelView
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.GregorianCalendar
import java.util.Locale

/**
 * The year/month/day/hour wheels of the birth-time dialog (views year, month, day and hour of
 * [root]), in Gregorian or lunar dates. The picked moment is always kept as a Gregorian date.
 */
class LunarPickerView(root: View) {

    companion object {
        /**
         * One formatter is shared by every picker, because it sits in the companion object.
         */
        val dateFormat = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA)
    }

    /**
     * Presents a fixed list of labels to a WheelView.
     */
    private class ListAdapter(val items: List<String>) : WheelAdapter<String> {
        override fun getItemsCount(): Int = items.size
        override fun getItem(index: Int): String = items[index]
        override fun indexOf(o: String): Int = items.indexOf(o)
    }

    private val yearWheel: WheelView = root.findViewById(ViewIds.year)
    private val monthWheel: WheelView = root.findViewById(ViewIds.month)
    private val dayWheel: WheelView = root.findViewById(ViewIds.day)
    private val hourWheel: WheelView = root.findViewById(ViewIds.hour)
    /**
     * The order is year, month, day, hour, matching the arguments of setTextXOffset.
     */
    private val wheels get() = listOf(yearWheel, monthWheel, dayWheel, hourWheel)

    /**
     * setStartYear and setEndYear only take effect at the next setPicker, which is where the year
     * labels are built.
     */
    private var startYear = 1900
    private var endYear = 2100
    private var lunar = false

    fun setStartYear(year: Int) { startYear = year }
    fun setEndYear(year: Int) { endYear = year }
    fun setLunarCalendar(isLunar: Boolean) { lunar = isLunar }
    fun isLunarCalendar(): Boolean = lunar

    /** Shows the Gregorian moment [year], [month] (0-11), [day], [hour] in the current mode. */
    fun setPicker(year: Int, month: Int, day: Int, hour: Int) {
        // The year list holds one label per year from startYear to endYear, both ends included.
        yearWheel.setAdapter(ListAdapter((startYear..endYear).map { "${it}年" }))
        hourWheel.setAdapter(ListAdapter(LunarDateConverter.getHourNames()))
        hourWheel.setCurrentItem(hour)
        if (!lunar) {
            yearWheel.setCurrentItem(year - startYear)
            monthWheel.setAdapter(ListAdapter((1..12).map { "${it}月" }))
            // The month is 0-11, so it is used directly as the wheel index.
            monthWheel.setCurrentItem(month)
            // Gives the real length of that month, for example 29 for February 2024.
            val days = GregorianCalendar(year, month, 1).getActualMaximum(Calendar.DAY_OF_MONTH)
            dayWheel.setAdapter(ListAdapter((1..days).map { "${it}日" }))
            dayWheel.setCurrentItem(day - 1)
        } else {
            // convert expects a month from 1 to 12. For a January date the lunar year it returns
            // can be one below the Gregorian year.
            val l = LunarCalendar.convert(year, month + 1, day)
            yearWheel.setCurrentItem(l[0] - startYear)
            val leap = LunarTables.leapMonth(l[0])
            monthWheel.setAdapter(ListAdapter(LunarTables.monthNames(l[0])))
            // With a leap month, months after it (and the leap month itself) move one place down.
            val monthIndex = if (leap != 0 && (l[1] > leap || (l[1] == leap && l[3] == 1))) l[1] else l[1] - 1
            // If month 4 is doubled, the names run 正月…四月, 闰四月, 五月. Then 闰四月 sits at index 4, 五月 at
            // index 5, and 三月 stays at index 2.
            monthWheel.setCurrentItem(monthIndex)
            // Day counts come from the leap month when the date falls in it, and from the ordinary
            // month otherwise.
            val days = if (l[3] == 1) LunarTables.leapMonthDays(l[0]) else LunarTables.monthDays(l[0], l[1])
            dayWheel.setAdapter(ListAdapter(LunarTables.dayNames(days)))
            dayWheel.setCurrentItem(l[2] - 1)
        }
        // Only year and month changes can change the lengths of the lists, so the day and hour
        // wheels get no listener.
        yearWheel.setOnItemSelectedListener { refreshLists() }
        monthWheel.setOnItemSelectedListener { refreshLists() }
    }

    /** Rebuilds the month (lunar) and day lists for the year and month now on the wheels. */
    private fun refreshLists() {
        val year = startYear + yearWheel.currentItem
        if (lunar) {
            val names = LunarTables.monthNames(year)
            val m = monthWheel.currentItem
            monthWheel.setAdapter(ListAdapter(names))
            // The month position is kept, but held inside the list when the new year has 12 names
            // instead of 13.
            monthWheel.setCurrentItem(minOf(m, names.size - 1))
        }
        val index = monthWheel.currentItem
        val leap = if (lunar) LunarTables.leapMonth(year) else 0
        // Takes the month index back to a real month with the same leap mapping as setPicker. With
        // leap 4, index 4 means 闰四月, index 5 means month 5 and index 2 means month 3.
        val days = when {
            !lunar -> GregorianCalendar(year, index, 1).getActualMaximum(Calendar.DAY_OF_MONTH)
            leap != 0 && index == leap -> LunarTables.leapMonthDays(year)
            else -> LunarTables.monthDays(year, if (leap != 0 && index >= leap) index else index + 1)
        }
        val d = dayWheel.currentItem
        dayWheel.setAdapter(ListAdapter(if (lunar) LunarTables.dayNames(days) else (1..days).map { "${it}日" }))
        // The day is held inside the new month. For example, day 31 moved into February 2023
        // becomes index 27, the 28th.
        dayWheel.setCurrentItem(minOf(d, days - 1))
    }

    /** The picked moment as [year, month (1-12), day, hour], Gregorian. */
    fun getSolarDate(): IntArray {
        val year = startYear + yearWheel.currentItem
        val hour = hourWheel.currentItem
        // In Gregorian mode the wheel indexes plus one are the date itself.
        if (!lunar) return intArrayOf(year, monthWheel.currentItem + 1, dayWheel.currentItem + 1, hour)
        val leap = LunarTables.leapMonth(year)
        val index = monthWheel.currentItem
        val isLeap = leap != 0 && index == leap
        // This is the reverse of the index mapping in setPicker.
        val month = if (leap != 0 && index >= leap) index else index + 1
        val chinese = ChineseCalendar().apply {
            // clear() drops the current time's fields, so only the year, month, leap flag and day
            // set here decide the date.
            clear()
            set(ChineseCalendar.EXTENDED_YEAR, year + LunarCalendar.EXTENDED_YEAR_OFFSET)
            set(ChineseCalendar.MONTH, month - 1)
            set(ChineseCalendar.IS_LEAP_MONTH, if (isLeap) 1 else 0)
            set(ChineseCalendar.DAY_OF_MONTH, dayWheel.currentItem + 1)
        }
        // Reads the same instant back as a Gregorian date in the default time zone.
        val solar = Calendar.getInstance().apply { timeInMillis = chinese.timeInMillis }
        return intArrayOf(solar.get(Calendar.YEAR), solar.get(Calendar.MONTH) + 1, solar.get(Calendar.DAY_OF_MONTH), hour)
    }

    /** The picked moment as yyyy-MM-dd HH:mm:ss (Gregorian). */
    fun getTime(): String {
        val s = getSolarDate()
        // Minutes and seconds are always zero.
        return dateFormat.format(GregorianCalendar(s[0], s[1] - 1, s[2], s[3], 0).time)
    }

    /** The picked moment in lunar dates, e.g. "1990年五月初一午时". */
    fun getLunarDate(): String = LunarDateConverter.formatLunarDateTime(getSolarDate())

    /** The picked moment as the dialog's mode shows it. */
    fun getDisplayText(): String =
        if (lunar) getLunarDate() else LunarDateConverter.formatSolarDate(getSolarDate())

    /**
     * Pairs each wheel with its offset, in year, month, day, hour order.
     */
    fun setTextXOffset(year: Int, month: Int, day: Int, hour: Int) =
        wheels.zip(listOf(year, month, day, hour)).forEach { (w, o) -> w.setTextXOffset(o) }
    /**
     * This and the setters below apply one style setting to all four wheels at once.
     */
    fun setItemsVisibleCount(count: Int) = wheels.forEach { it.setItemsVisibleCount(count) }
    fun setCyclic(cyclic: Boolean) = wheels.forEach { it.setCyclic(cyclic) }
    fun setCenterLabel(center: Boolean) = wheels.forEach { it.isCenterLabel(center) }
    fun setAlphaGradient(enabled: Boolean) = wheels.forEach { it.setAlphaGradient(enabled) }
    fun setDividerColor(color: Int) = wheels.forEach { it.setDividerColor(color) }
    fun setDividerType(type: WheelView.DividerType) = wheels.forEach { it.setDividerType(type) }
    fun setLineSpacingMultiplier(multiplier: Float) = wheels.forEach { it.setLineSpacingMultiplier(multiplier) }
    fun setTextColorOut(color: Int) = wheels.forEach { it.setTextColorOut(color) }
    fun setTextColorCenter(color: Int) = wheels.forEach { it.setTextColorCenter(color) }
    fun setTextSize(size: Float) = wheels.forEach { it.textSize = size }
    fun setGravity(gravity: Int) = wheels.forEach { it.gravity = gravity }
}
