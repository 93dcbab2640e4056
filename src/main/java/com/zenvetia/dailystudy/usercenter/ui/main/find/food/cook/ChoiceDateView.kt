/*
 * A date strip that keeps the chosen day as a yyyy-MM-dd string in recordTime. The user steps
 * through the current Monday-to-today span with the previous and next arrows, or picks a day from
 * a calendar dialog. An arrow press or a pick updates recordTime, passes it to block, relabels
 * tvTime as 今天, 昨天, a month-day or a full date, and enables or greys the arrows. setDate changes
 * the label and recordTime without calling block or touching the arrows.
 */
package com.zenvetia.dailystudy.usercenter.ui.main.find.food.cook

import android.content.Context
import android.graphics.Color
import android.os.Bundle
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import androidx.appcompat.app.AppCompatActivity
import com.haibin.calendarview.Calendar
import com.zenvetia.appblogic.databinding.LayoutChoiceDateBinding
import com.zenvetia.calligraphy.utils.DrawableUtils
import com.zenvetia.calligraphy.utils.TimeUtils
import com.zenvetia.calligraphy.utils.dpToPx
import com.zenvetia.calligraphy.utils.getLayoutInflate
import com.zenvetia.calligraphy.utils.setViewSize
import com.zenvetia.dailystudy.usercenter.ui.main.find.food.healthy.HealthRecordDialog
import res.R
import app.router.LoginNavigator
import app.util.AccountUtils
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Calendar as JavaCalendar

class ChoiceDateView(
    var mContext: Context,
    attrs: AttributeSet
) : FrameLayout(mContext, attrs) {
    var binding: LayoutChoiceDateBinding
    /**
     * recordTime is compared as text with today's and yesterday's formatted strings, so every
     * writer must use the same yyyy-MM-dd pattern.
     */
    private var recordTime: String = SimpleDateFormat("yyyy-MM-dd").format(Date()) //当前记录时间
    /**
     * todayCalendar is computed once, on first use, from the clock at that moment.
     */
    private val todayCalendar by lazy { Date().toCalendar() }
    var block: ((String) -> Unit)? = null


    init {
        binding = LayoutChoiceDateBinding.inflate(context.getLayoutInflate(), this, true)

        binding.tvTime.background = DrawableUtils.createShape(
            Color.parseColor("#19D8D8D8"),
            30.dpToPx()
        )

        // Today is selected at start, so next is greyed. Previous is greyed only when today is a
        // Monday (getWeekDay 1).
        updateNextButton(false)
        updatePreButton(todayCalendar.getWeekDay() != 1)
        binding.ivTimeNext.setViewSize(30.dpToPx().toInt())
        binding.ivTimeNext.setOnClickListener(::onNextClick)
        binding.ivTimePre.setViewSize(30.dpToPx().toInt())
        binding.ivTimePre.setOnClickListener(::onPreClick)
        // On the label's holder, so a host that disables tv_record_date keeps its date.
        binding.tvRecordDate.setOnClickListener(::onCalendarClick)
    }

    private fun onNextClick(view: View) {
        // Moving forward leaves the Monday floor, so previous is re-enabled. Reaching today greys
        // next again.
        updatePreButton(true)
        recordTime = TimeUtils.getNextDay(recordTime)
        block?.invoke(recordTime)
        val time = SimpleDateFormat("yyyy-MM-dd").parse(recordTime)
        // 当前年
        when  (time.year ) {
            Date().year -> {
                when (recordTime) {
                    SimpleDateFormat("yyyy-MM-dd").format(Date()) -> {
                        binding.tvTime.text = "今天"
                        updateNextButton(false)
                    }
                    TimeUtils.getPreviousDay(SimpleDateFormat("yyyy-MM-dd").format(Date())) -> {
                        binding.tvTime.text = "昨天"
                    }
                    else -> {
                        binding.tvTime.text = SimpleDateFormat("MM月dd日").format(time)
                    }
                }
            }
            // 不是当前年
            else -> {binding.tvTime.text = SimpleDateFormat("yyyy年MM月dd日").format(SimpleDateFormat("yyyy-MM-dd").parse(recordTime))}
        }
    }

    private fun onPreClick(view: View) {
        updateNextButton(true)
        recordTime = TimeUtils.getPreviousDay(recordTime)
        block?.invoke(recordTime)
        val time = SimpleDateFormat("yyyy-MM-dd").parse(recordTime)
        // Landing on a Monday greys the previous arrow, which keeps the arrows from going before
        // this week.
        if (time.toCalendar().getWeekDay() == 1) {
            updatePreButton(false)
        }
        when (time.year) {
            Date().year -> {
                when (recordTime) {
                    SimpleDateFormat("yyyy-MM-dd").format(Date()) -> {
                        binding.tvTime.text = "今天"
                    }
                    TimeUtils.getPreviousDay(SimpleDateFormat("yyyy-MM-dd").format(Date())) -> {
                        binding.tvTime.text = "昨天"
                    }
                    else -> {
                        binding.tvTime.text = SimpleDateFormat("MM月dd日").format(time)
                    }
                }
            }
            else -> {binding.tvTime.text = SimpleDateFormat("yyyy年MM月dd日").format(SimpleDateFormat("yyyy-MM-dd").parse(recordTime))}
        }
    }

    private fun onCalendarClick(view: View) {
        // If no account is signed in, the login screen opens instead and no dialog is shown.
        if (!AccountUtils.isLoggedIn(context)) {
            LoginNavigator.openLogin(context)
            return
        }
        showHealthRecordDialog()
    }

    /**
     * Builds the calendar library's Calendar with a 1-based month read back from formatted fields,
     * which is why getWeekDay and mondayOf subtract 1 for java.util.Calendar.
     */
    private fun Date.toCalendar(): Calendar {
        val calendar = Calendar()
        calendar.year = dateFieldToInt("yyyy", this)
        calendar.month = dateFieldToInt("MM", this)
        calendar.day = dateFieldToInt("dd", this)
        return calendar
    }

    /**
     * Formats only one field and parses it as a number. For example, "MM" gives "03" and then 3.
     */
    private fun dateFieldToInt(pattern: String, date: Date): Int {
        val format = SimpleDateFormat(pattern)
        return format.format(date).toInt()
    }

    //获取日期是周几
    private fun Calendar.getWeekDay(): Int {
        val calendar = JavaCalendar.getInstance()
        calendar.set(year, month - 1, day)
        // DAY_OF_WEEK runs from 1 for Sunday to 7 for Saturday, so the result is 0 for Sunday, 1
        // for Monday and up to 6 for Saturday.
        return calendar[JavaCalendar.DAY_OF_WEEK] - 1
    }

    // The arrows keep to today's week, Monday to Sunday, which may start in the month before.
    private fun Calendar.isSameWeek() = mondayOf() == todayCalendar.mondayOf()

    private fun Calendar.mondayOf(): Date {
        val calendar = JavaCalendar.getInstance()
        // clear() zeroes the time-of-day fields, so two days in the same week produce equal Dates
        // and isSameWeek can compare them with ==.
        calendar.clear()
        // getWeekDay is 0 for Sunday, so (getWeekDay() + 6) % 7 is the number of days since Monday.
        calendar.set(year, month - 1, day - (getWeekDay() + 6) % 7)
        return calendar.time
    }

    private fun showHealthRecordDialog() {
        val dialog = HealthRecordDialog()
        val bundle = Bundle()
        bundle.putInt("bundleData", 0)
        bundle.putBoolean("functionVisible", false)
        bundle.putString("customMonthView", "com.zenvetia.dailystudy.usercenter.ui.main.find.food.cook.CustomMonthView")
        dialog.arguments = bundle
        // The picked day arrives as text. The yyyy-M-d pattern also parses zero-padded months and
        // days.
        dialog.setCallbacks({ selectTime: String ->
            val time = SimpleDateFormat("yyyy-M-d").parse(selectTime)
            // A selection outside the current week is ignored, and the dialog stays open because
            // dismiss is skipped.
            if (!time.toCalendar().isSameWeek()) return@setCallbacks
            val selectWeek = time.toCalendar().getWeekDay()
            val todayWeek = todayCalendar.getWeekDay()
            // Within this week, only today shares today's weekday, so next is greyed just for that
            // pick. Previous is greyed for a Monday.
            updateNextButton(selectWeek != todayWeek)
            updatePreButton(time.toCalendar().getWeekDay() != 1)
            // This label is temporary: the check below replaces it with 今天 or 昨天 when the pick
            // matches.
            when (time.year) {
                Date().year -> {
                    binding.tvTime.text = SimpleDateFormat("MM月dd日").format(time)
                }
                else -> {binding.tvTime.text = SimpleDateFormat("yyyy年MM月dd日").format(time)}
            }
            // The pick is stored in yyyy-MM-dd form so later arrow presses and the today and
            // yesterday checks see the same format.
            recordTime = SimpleDateFormat("yyyy-MM-dd").format(time)
            block?.invoke(recordTime)
            when (recordTime) {
                SimpleDateFormat("yyyy-MM-dd").format(Date()) -> {
                    binding.tvTime.text = "今天"
                    updatePreButton(todayCalendar.getWeekDay() != 1)
                    updateNextButton(false)
                }
                TimeUtils.getPreviousDay(SimpleDateFormat("yyyy-MM-dd").format(Date())) -> {
                    binding.tvTime.text = "昨天"
                }
            }
            dialog.dismissAllowingStateLoss()
        })
        // The view must have an AppCompatActivity as its context, or this cast throws.
        dialog.show((mContext as (AppCompatActivity)).supportFragmentManager, "")
    }

    /**
     * Each arrow pairs isEnabled with a white or grey drawable, so its look matches whether it
     * accepts clicks.
     */
    private fun updateNextButton(isEnable: Boolean) {
        binding.ivTimeNext.isEnabled = isEnable
        binding.ivTimeNext.setBackgroundResource(
            if (isEnable) R.drawable.iv_date_next_white else R.drawable.iv_date_next_grey
        )
    }

    private fun updatePreButton(isEnable: Boolean) {
        binding.ivTimePre.isEnabled = isEnable
        binding.ivTimePre.setBackgroundResource(
            if (isEnable) R.drawable.iv_date_pre_white else R.drawable.iv_date_pre_grey
        )
    }

    fun setDate(date: String) {
        // The date must be yyyy-M-d text. An unparseable string makes parse throw ParseException.
        val time = SimpleDateFormat("yyyy-M-d").parse(date)
        when (time.year) {
            Date().year -> {
                binding.tvTime.text = SimpleDateFormat("MM月dd日").format(time)
            }
            else -> {binding.tvTime.text = SimpleDateFormat("yyyy年MM月dd日").format(time)}
        }
        recordTime = SimpleDateFormat("yyyy-MM-dd").format(time)
        when (recordTime) {
            SimpleDateFormat("yyyy-MM-dd").format(Date()) -> {
                binding.tvTime.text = "今天"
            }
            TimeUtils.getPreviousDay(SimpleDateFormat("yyyy-MM-dd").format(Date())) -> {
                binding.tvTime.text = "昨天"
            }
        }
    }
}
