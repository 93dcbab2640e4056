/*
 * Shows a bottom-anchored dialog for picking a date and hour on either the solar or the lunar
 * calendar, and posts the result to the activity-scoped ZhouYiViewModel. newInstance stores the
 * start date and calendar mode in the arguments. onViewCreated sizes the window, binds the view,
 * checks the matching radio button and loads the picker, then attaches listeners. Switching the
 * radio button carries the picker's current fields into the other mode. Confirm writes the display
 * text, solar date and lunar date before dismissing.
 */
package com.zenvetia.dailystudy.usercenter.ui.main.find.zhouyi

import android.graphics.Color
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.activityViewModels
import app.ids.LayoutIds
import app.ids.StyleIds
import app.ids.ViewIds
import com.contrarywind.view.WheelView
import com.zenvetia.appblogic.databinding.DialogCustomTimePickerBinding
import java.util.Calendar
import java.util.Date

class LunarTimePickerDialog : DialogFragment(LayoutIds.dialog_custom_time_picker) {
    private val viewModel by activityViewModels<ZhouYiViewModel>()
    private var _binding: DialogCustomTimePickerBinding? = null
    /**
     * Only valid from the bind in onViewCreated until onDestroyView; any access outside that
     * window throws.
     */
    private val binding get() = _binding!!
    private val pickerView by lazy { LunarPickerView(binding.root) }
    /**
     * Uses the "startDate" argument when it is a Calendar. Otherwise it is 1990-01-01 23:00 in the
     * default time zone, with seconds and milliseconds left from the current time.
     */
    private val defaultDate by lazy {
        val dateArg = arguments?.getSerializable("startDate") as? Calendar
        dateArg ?: Calendar.getInstance().apply {
            set(1990, Calendar.JANUARY, 1, 23, 0)
        }
    }
    /**
     * A missing argument means solar mode.
     */
    private val lunarFlag by lazy { arguments?.getBoolean("isLunar", false) ?: false }

    companion object {
        fun newInstance(defaultDate: Calendar?, isLunar: Boolean): LunarTimePickerDialog {
            return LunarTimePickerDialog().apply {
                // A null defaultDate is stored as null, which makes the lazy default date fall
                // back to 1990.
                arguments = bundleOf("startDate" to defaultDate, "isLunar" to isLunar)
            }
        }

        /**
         * Read once when the companion is initialized and used as the last selectable year.
         */
        private val currentYear = Calendar.getInstance().apply {
            timeInMillis = System.currentTimeMillis()
        }.get(Calendar.YEAR)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Only the theme is replaced.
        setStyle(STYLE_NORMAL, StyleIds.videoDialogPortraitTheme)
    }

    override fun onDestroyView() {
        _binding = null
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupWindow()
        // setupWindow only touches the dialog window, so it can run before the binding exists.
        _binding = DialogCustomTimePickerBinding.bind(view)
        // The radio button is checked before bindListeners, so this initial selection does not
        // trigger the switch listener.
        initState()
        bindListeners()
    }

    private fun setupWindow() {
        val window = dialog?.window ?: return
        val attributesLP = window.attributes
        window.setGravity(Gravity.BOTTOM)
        attributesLP.width = ViewGroup.LayoutParams.MATCH_PARENT
        attributesLP.height = ViewGroup.LayoutParams.WRAP_CONTENT
        window.attributes = attributesLP
    }

    private fun initState() {
        if (isLunar()) {
            binding.rbLunar.isChecked = true
        } else {
            binding.rbSolar.isChecked = true
        }
        configurePicker()
    }

    private fun configurePicker() {
        pickerView.setStartYear(1945)
        pickerView.setEndYear(currentYear)
        // The year range 1945..currentYear is set before the start date is placed.
        resetPickerDate()

        pickerView.setTextXOffset(0, 0, 0, 0)
        pickerView.setItemsVisibleCount(5)
        pickerView.setCyclic(true)
        pickerView.setCenterLabel(false)
        pickerView.setAlphaGradient(false)
        pickerView.setDividerColor(Color.parseColor("#EAEBED"))
        pickerView.setDividerType(WheelView.DividerType.FILL)
        pickerView.setLineSpacingMultiplier(4f)

        pickerView.setTextColorOut(Color.parseColor("#333333"))
        pickerView.setTextColorCenter(Color.parseColor("#C54044"))
        pickerView.setTextSize(16f)
        pickerView.setGravity(Gravity.CENTER)
    }

    private fun isLunar(): Boolean {
        return lunarFlag
    }


    private fun bindListeners() {
        // Reads the picker's current value as text, parses it back into a Calendar, switches mode,
        // and re-applies the same year, month (0-based), day and hour. A null parse result falls
        // back to now.
        binding.rgSwitch.setOnCheckedChangeListener { group, checkedId ->
            runCatching {
                val calendar = Calendar.getInstance().apply {
                    time = LunarPickerView.dateFormat.parse(pickerView.getTime()) ?: Date(System.currentTimeMillis())
                }
                val year = calendar.get(Calendar.YEAR)
                val month = calendar.get(Calendar.MONTH)
                val day = calendar.get(Calendar.DAY_OF_MONTH)
                val hour = calendar.get(Calendar.HOUR_OF_DAY)
                // An unknown checkedId changes no mode but still re-applies the fields.
                when (checkedId) {
                    ViewIds.rb_solar -> {
                        // 公历
                        pickerView.setLunarCalendar(false)
                    }

                    ViewIds.rb_lunar -> {
                        // 农历
                        pickerView.setLunarCalendar(true)
                    }
                }
                pickerView.setPicker(year, month, day, hour)
            }
        }

        binding.tvCancel.setOnClickListener {
            dismiss()
        }
        binding.tvConfirm.setOnClickListener {
            // The view model fields are set one by one, so observers see three separate updates
            // before the dismiss.
            val solarTime = pickerView.getSolarDate()
            viewModel.messageText.value = pickerView.getDisplayText()
            viewModel.solarDate.value = solarTime
            viewModel.lunarDate.value = pickerView.getLunarDate()
            dismiss()
        }
    }

    private fun resetPickerDate() {
        // The mode is set first. The same Calendar fields are passed in either mode; for example,
        // 1990, 0, 1, 23 are used whether the flag is lunar or solar.
        pickerView.setLunarCalendar(isLunar())
        val year = defaultDate.get(Calendar.YEAR)
        val month = defaultDate.get(Calendar.MONTH)
        val day = defaultDate.get(Calendar.DAY_OF_MONTH)
        val hour = defaultDate.get(Calendar.HOUR_OF_DAY)
        pickerView.setPicker(year, month, day, hour)
    }

}
