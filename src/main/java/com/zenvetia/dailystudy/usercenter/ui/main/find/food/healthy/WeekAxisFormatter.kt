package com.zenvetia.dailystudy.usercenter.ui.main.find.food.healthy

import com.github.mikephil.charting.formatter.ValueFormatter
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

/**
 * Labels the x axis of a weekly chart with the days of the week that starts on [startDate]
 * (yyyy-MM-dd), as "MM.dd": x 0 is the first day, or x 1 when [fromOne] (charts whose points are
 * placed at index + 1). Values outside the week get no label.
 */
class WeekAxisFormatter(private val startDate: String, private val fromOne: Boolean = false) : ValueFormatter() {

    override fun getFormattedValue(value: Float): String {
        val index = value.toInt() - if (fromOne) 1 else 0
        if (index !in 0..6) return ""
        val start = try {
            SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).parse(startDate)
        } catch (e: Exception) {
            null
        } ?: return ""
        val day = Calendar.getInstance().apply {
            time = start
            add(Calendar.DAY_OF_MONTH, index)
        }
        return SimpleDateFormat("MM.dd", Locale.CHINA).format(day.time)
    }
}
