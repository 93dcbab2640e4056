/*
 * Bottom dialog with a ruler wheel for entering height, weight or water intake. populateRuler,
 * reached through show, fills the ruler with item strings for the given type. It selects the entry
 * matching initValue and keeps value in step with the wheel. Confirm passes value and the AM/PM
 * period to block. period starts from the current time of day, and for weight it can be changed
 * through an AmPmPicker popup. setType stores mode.
 */
package com.zenvetia.dailystudy.usercenter.ui.main.find.food.healthy

import android.content.Context
import android.view.View
import com.zenvetia.appblogic.R
import com.zenvetia.appblogic.databinding.DialogHealthySettingBinding
import com.zenvetia.calligraphy.utils.DensityUtils
import com.zenvetia.calligraphy.utils.TimeUtils
import com.zenvetia.core.ui.BottomDialog
import com.zenvetia.dailystudy.usercenter.widget.RulerWheelView
import app.binding.DialogViewBindingProperty
import java.text.DecimalFormat

/**
 * @Description 健康记录- 数值设置弹窗
 */
class HealthySettingDialog(mContext: Context, builder: BottomDialog.Builder,
                           private var block: (String, String) -> Unit, private var initValue: String) :
    BottomDialog(mContext, builder) {

    var mContext: Context = mContext
        private set
    val binding: DialogHealthySettingBinding by DialogViewBindingProperty(DialogHealthySettingBinding::class.java)
    var mode = SettingMode.ADD
        private set
    /**
     * Item string currently under the ruler. It is reset by populateRuler and selectItem and by
     * each wheel callback.
     */
    var value: String = ""
    /**
     * "AM" or "PM", as passed to block on confirm.
     */
    var period: String = "AM"

    /**
     * Built on first use by a weight-mode tap. The picker's choice updates period and the 上午/下午
     * label.
     */
    val popup by lazy {
        AmPmPicker(this.mContext) {
            period = it
            if (period == "AM") {
                binding.tvAmPm.setText("上午")
            } else {
                binding.tvAmPm.setText("下午")
            }
        }
    }


    fun populateRuler(data: String) {
        // A result of 0 from TimeUtils.getAmPm() is treated as morning, and anything else as
        // afternoon.
        if (TimeUtils.getAmPm() == 0) {
            period = "AM"
            binding.tvAmPm.setText("上午")
        } else {
            period = "PM"
            binding.tvAmPm.setText("下午")
        }
        val items = mutableListOf<String>()
        when (data) {
            "USER_HEIGHT"
            -> {
                // Heights run from 35 to 220 cm, one item per cm: 186 items, with 160 as the
                // default.
                var start = 35
                var end = 220
                if (initValue.isEmpty()) {
                    initValue = "160"
                }
                for (i in (start..end step 1)) {
                    items.add((i * 1).toString())
                }
                binding.ruler.setAdditionCenterMark("cm")
                binding.tvTitle.text ="身高"
            }
            "WEIGHT"
            -> {
                // 741 items from 2.0 to 150.0 kg in 0.2 steps, each formatted with one decimal, so
                // 50.0 sits at index 240. The text "null" also falls back to the default.
                var step = 0.2
                var start = 2
                if (initValue.isEmpty() || initValue =="null") {
                    initValue = "50.0"
                }
                for (i in 0..740) {
                    items.add(DecimalFormat("##0.0").format(start + i * step).toString())
                }
                binding.ruler.setAdditionCenterMark("kg")
                binding.tvTitle.text = "体重"
                binding.tvAmPm.visibility = View.VISIBLE
                binding.ivChoiceTime.visibility = View.VISIBLE
                // Both the label and the icon, whose touch area is enlarged by 30, open the same
                // popup under the label.
                binding.tvAmPm.setOnClickListener {
                    popup.showAsDropDown(binding.tvAmPm)
                }
                DensityUtils.expandTouchArea(binding.ivChoiceTime,30)
                binding.ivChoiceTime.setOnClickListener {
                    popup.showAsDropDown(binding.tvAmPm)
                }
            }
            "DRINK_WATER"
            -> {
                // Water amounts from 20 to 5000 ml in 20 ml steps. The default 500 is at index 24.
                var start = 1
                var end = 250

                for (i in (start..end)) {
                    items.add((i*20).toString())
                }
                if (initValue.isEmpty() || initValue =="null"){
                    initValue = "500"
                }
                binding.ruler.setAdditionCenterMark("ml")
                binding.tvTitle.text = "喝水"
            }

        }


        binding.ruler.items = items
        // An initValue missing from the list gives indexOf -1, which is coerced to the first item.
        // For example, "50" for weight misses because the items read "50.0". Any data other than
        // the three keys leaves items empty, so the lookup below throws.
        val preFilterSize = items.indexOf(initValue).coerceAtLeast(0)
        binding.ruler.setCurrentIndex(preFilterSize)

        value = items[preFilterSize]
        // Both selection and scrolling update value, so confirm takes whatever is centred, even
        // mid-scroll.
        binding.ruler.setOnWheelItemSelectedListener(object : RulerWheelView.OnWheelItemSelectedListener {
            override fun onItemSelected(wheelView: RulerWheelView?, position: Int) {
                value = items[position]
            }

            override fun onItemScrolled(wheelView: RulerWheelView?, position: Int) {
                value = items[position]
            }

        })
        binding.tvCancel.setOnClickListener {
            dismiss()
        }
        // Dismisses first, then hands value and period to block. period is passed for every type,
        // not only weight.
        binding.tvConfirm.setOnClickListener {
            dismiss()
                block.invoke(value,period)
        }
    }

    /**
     * Stores initValue before populateRuler reads it. This overload does not call Dialog.show()
     * itself.
     */
    fun show(data: String, initValue:String) {
        this.initValue = initValue
        populateRuler(data)
    }

    fun setType(type: SettingMode) {
        mode = type
    }

    /**
     * Null or empty input is ignored, and a value missing from the ruler falls back to index 0.
     * This relies on the items that populateRuler set.
     */
    fun selectItem(value: String?) {
        if (value.isNullOrEmpty()) {
            return
        }
        val preFilterSize = binding.ruler.items.indexOf(value).coerceAtLeast(0)
        binding.ruler.setCurrentIndex(preFilterSize)
        this.value = binding.ruler.items[preFilterSize]
    }

    companion object {

        /**
         * initValue defaults to empty, which each type replaces with its own default.
         */
        fun create(context: Context, block: (String, String) -> Unit, initValue: String = ""): HealthySettingDialog {
            val builder = BottomDialog.Builder()
            builder.setLayoutId(R.layout.dialog_healthy_setting)
            return HealthySettingDialog(context, builder, block, initValue)
        }
    }
}
