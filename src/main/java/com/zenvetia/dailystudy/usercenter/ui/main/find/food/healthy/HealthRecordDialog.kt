/*
 * Shows a top-anchored month calendar that marks days which have health records and reports the
 * date the user picks. On view creation it asks the view model for records of the `bundleData` id
 * and observes `healthRecords`, turning each record into a marked day on the calendar. Selecting a
 * date that is not in the future sends a "year-month-day" string to the callback set through
 * `setCallbacks`. The `functionVisible` and `customMonthView` arguments control whether the
 * navigation controls show and which month view class draws the grid.
 */
package com.zenvetia.dailystudy.usercenter.ui.main.find.food.healthy

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.util.DisplayMetrics
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import androidx.fragment.app.DialogFragment
import app.util.DateUtils2
import app.util.ToastUtils
import com.haibin.calendarview.Calendar
import com.haibin.calendarview.CalendarView
import com.zenvetia.appblogic.databinding.PopDatePickerBinding
import com.zenvetia.core.utils.DensityUtils
import com.zenvetia.dailystudy.usercenter.ui.main.find.food.entity.HealthRecordEntity
import com.zenvetia.dailystudy.usercenter.ui.main.find.food.viewmodel.HealthyRecordViewModel
import java.util.HashMap

class HealthRecordDialog: DialogFragment(), CalendarView.OnCalendarSelectListener {

    val viewModel: HealthyRecordViewModel by lazy {
        ViewModelProvider(this).get(HealthyRecordViewModel::class.java)
    }

    /**
     * Record id to query, 0 when no arguments are set.
     */
    val bundleData by lazy {
        arguments?.getInt("bundleData") ?: 0
    }

    /**
     * Defaults to true; false hides the navigation group, locks the calendar on the current month
     * and suppresses the future-date toast.
     */
    private val functionVisible by lazy {
        arguments?.getBoolean("functionVisible", true) ?: true
    }

    private val customMonthView by lazy {
        arguments?.getString("customMonthView", "") ?: ""
    }

    /**
     * Compares now with midnight at the start of the selected day, so today counts as past and
     * tomorrow onward counts as future. The picked month is 1-based while `java.util.Calendar`
     * months start at 0, hence the minus one. A null date is never future.
     */
    private fun isFutureDate(date: Calendar?): Boolean {
        if (date == null) return false
        
        val currentTime = System.currentTimeMillis()
        val selectedTime = java.util.Calendar.getInstance().apply {
            set(date.getYear(), date.getMonth() - 1, date.getDay(), 0, 0, 0)
        }.timeInMillis

        return currentTime < selectedTime
    }

    private lateinit var binding: PopDatePickerBinding

    private fun getSchemeCalendar(year: Int, month: Int, day: Int, color: Int): Calendar {
        val calendar = Calendar()
        calendar.setYear(year)
        calendar.setMonth(month)
        calendar.setDay(day)
        val scheme = Calendar.Scheme()
        scheme.setShcemeColor(color)
        calendar.addScheme(scheme)
        return calendar
    }

    /**
     * Returns null for a null or empty list. Otherwise it keys each marked day by the calendar's
     * string form, so several records on the same day collapse into one mark.
     */
    private fun buildSchemeMap(list: List<HealthRecordEntity>?): Map<String, Calendar>? {
        if (list == null || list.isEmpty()) return null
        val calendarMaps = HashMap<String, Calendar>()

        list.forEach {
            // A missing record time is passed on as "0".
            val year = DateUtils2.getYear(it.recordTime ?: "0")
            val month = DateUtils2.getMonth(it.recordTime ?: "0")
            val day = DateUtils2.getDay(it.recordTime ?: "0")
            val color = getSchemeType(it)
            calendarMaps[getSchemeCalendar(year, month, day, color).toString()] = getSchemeCalendar(year, month, day, color)
        }

        return calendarMaps
    }


    // 所有记录统一使用标记类型 2
    private fun getSchemeType(record: HealthRecordEntity): Int {
        return 2
    }

    private fun loadRecords() {
        viewModel.queryHealthRecord(bundleData)

    }

    private var dateCallback: ((String) -> Unit)? = null
    private var dismissCallback: (() -> Unit)? = null
    /**
     * Must be called before the user picks a date, otherwise selections are not reported.
     */
    fun setCallbacks(cb: ((String) -> Unit)?, dismiss: (() -> Unit)? = null) {
        dateCallback = cb
        dismissCallback = dismiss

    }

    override fun onCalendarSelect(calendar: Calendar?, isClick: Boolean) {
        if (!isFutureDate(calendar)) {
            val year = calendar?.getYear()
            val month = calendar?.getMonth()
            val day = calendar?.getDay()
            "callback data: $year-$month-$day"
            if (dateCallback != null) {
                // Month and day are passed unpadded, so a single-digit month or day gives one
                // digit.
                dateCallback!!("$year-$month-$day")
            }
        } else {
            // Future dates are ignored; the toast only appears when the function controls are
            // visible.
            if(functionVisible){
                ToastUtils.showText(requireContext(), "不可选择明天及以后的时间")
            }
        }
    }

    override fun onCalendarOutOfRange(calendar: Calendar?) {}

    private fun initView() {
        // Header starts at the calendar's current year and month and is then kept in step by the
        // month change listener.
        binding.tvDate.text = "${binding.calendarView.getCurYear()}年${binding.calendarView.getCurMonth()}月"

        binding.ivPrevious.setOnClickListener { 
            binding.calendarView.scrollToPre()
        }

        binding.ivNext.setOnClickListener { 
            binding.calendarView.scrollToNext()
        }

        binding.calendarView.setOnMonthChangeListener { year, mon ->
            binding.tvDate.text = "${year}年${mon}月"
        }
        binding.calendarView.setOnCalendarSelectListener(this)

        binding.tvToday.setOnClickListener { binding.calendarView.scrollToCurrent() }

        binding.calendarView.setWeekStarWithMon()

        // Observed with the fragment as owner; each new record list replaces the calendar's marks.
        viewModel.healthRecords.observe(this, {
            binding.calendarView.setSchemeDate(buildSchemeMap(it))
        })

        // When the controls are hidden, the calendar is moved to the current month and month
        // scrolling is turned off before the group is set to gone.
        binding.groupFunction.visibility = if (functionVisible) {
            View.VISIBLE
        } else {
            binding.calendarView.scrollToCurrent()
            binding.calendarView.setMonthViewScrollable(false)
            View.GONE
        }

        if (customMonthView.isNotEmpty()) {
            // Loads the month view class by name, so the argument must be a fully qualified class
            // name present in the app, otherwise `Class.forName` throws.
            binding.calendarView.setMonthView(Class.forName(customMonthView))
        }
        
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = PopDatePickerBinding.inflate(inflater, container, false)

        return binding.root
    }

    override fun onStart() {
        super.onStart()

        val dm = DisplayMetrics()
        activity?.windowManager?.defaultDisplay?.getMetrics(dm);

        // Full-width, content-height window pinned to the top, with a transparent background and
        // 44dp of top padding on the decor view.
        dialog?.window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        dialog?.window?.setGravity(Gravity.TOP)
        dialog?.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        dialog?.window?.decorView?.setPadding(0, DensityUtils.dpToPx(requireContext(), 44f), 0, 0)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The query starts before `initView` registers the observer; the observer still receives
        // the latest value once it is registered.
        loadRecords()
        initView()

        dialog?.setCanceledOnTouchOutside(true)
    }
}
