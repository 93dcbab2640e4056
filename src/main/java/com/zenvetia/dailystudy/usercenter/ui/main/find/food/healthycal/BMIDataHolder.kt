/*
 * Fills one BMI history row with date, height, weight and BMI text, each blanked when its field is
 * null, plus a status badge. applyStatus is shared and picks the badge tint and label from fixed
 * BMI cut-offs.
 */
package com.zenvetia.dailystudy.usercenter.ui.main.find.food.healthycal

import android.content.res.ColorStateList
import android.graphics.Color
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.zenvetia.appblogic.databinding.ItemHealthyCalBmiDataBinding
import com.zenvetia.dailystudy.usercenter.ui.main.find.food.healthycal.bean.BMIData
import app.ids.DrawableRes
import app.util.DateUtils
import java.text.DecimalFormat

class BMIDataHolder(private val binding: ItemHealthyCalBmiDataBinding) : RecyclerView.ViewHolder(binding.root) {

    fun bind(item: BMIData) {
        item.createTime?.let {
            binding.tvCreateTime.text = DateUtils.formatDateDots(it)
        } ?: let {
            binding.tvCreateTime.text = ""
        }

        item.height?.let {
            // Height is divided by 100 and shown with exactly two decimals, e.g. a Float 175.0
            // becomes 1.75 and prints "1.75".
            binding.tvHeight.text = decimalFormat.format((it / 100).toString().toBigDecimal())
        } ?: let {
            binding.tvHeight.text = ""
        }

        item.weight?.let {
            // Going through toString before BigDecimal formats the value's printed digits rather
            // than its exact binary float expansion.
            binding.tvWeight.text = HealthyCalculateView.bmiFormat.format(it.toString().toBigDecimal())
        } ?: let {
            binding.tvWeight.text = ""
        }

        item.bmi?.let { binding.tvBmi.text = HealthyCalculateView.bmiFormat.format(it.toString().toBigDecimal()) } ?: let { binding.tvBmi.text = "" }

        // A missing BMI is treated as 0, which falls into the lowest band, so the badge still
        // shows a label.
        applyStatus(binding.bmiStatus, item.bmi ?: 0f)
    }

    companion object {
        private val decimalFormat = DecimalFormat("0.00")

        fun applyStatus(status: TextView, item: Float, style: Int = DrawableRes.healthy_cal_bmi_status) {
            // The background is set before the tint so the tint applies to this drawable.
            status.setBackgroundResource(style)
            when {
                // Bands are inclusive upper bounds checked in order. For example, 24.0 passes the
                // first two and lands in the 偏胖 band, and so does 23.95.
                item <= 18.4 -> {
                    status.backgroundTintList = ColorStateList.valueOf(Color.parseColor("#5CA2F4"))
                    status.text = "偏瘦"
                }

                item <= 23.9 -> {
                    status.backgroundTintList = ColorStateList.valueOf(Color.parseColor("#00D99D"))
                    status.text = "健康"
                }

                item <= 27.9 -> {
                    status.backgroundTintList = ColorStateList.valueOf(Color.parseColor("#F18D0F"))
                    status.text = "偏胖"
                }

                else -> {
                    status.backgroundTintList = ColorStateList.valueOf(Color.parseColor("#FE4633"))
                    status.text = "肥胖"
                }
            }
        }
    }

}
