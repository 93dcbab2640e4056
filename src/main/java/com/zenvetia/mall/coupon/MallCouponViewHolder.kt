/*
 * Base coupon row bound from a MallCouponBean; the expired and used holders extend it and restyle
 * after calling bind. bind sets the usage tag, the price with a size that depends on its length,
 * the name, an optional description and a validity date range. The companion inflates the
 * ItemMallCouponBinding that every subclass shares.
 */
package com.zenvetia.mall.coupon

import android.annotation.SuppressLint
import android.content.res.ColorStateList
import android.graphics.Color
import android.util.TypedValue
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.zenvetia.appblogic.databinding.ItemMallCouponBinding
import app.ui.PriceFormatter
import com.zenvetia.calligraphy.utils.layoutInflater
import com.zenvetia.mall.coupon.bean.MallCouponBean
import app.util.DateUtils2

@SuppressLint("SetTextI18n")
open class MallCouponViewHolder(
    val binding: ItemMallCouponBinding,
) : RecyclerView.ViewHolder(binding.root) {

    open fun bind(item: MallCouponBean) {
        // Course usages get a blue tag and goods usages a red one. Any other value, including
        // null, leaves the tag text and colours as they were.
        when (item.couponUsage) {
            "COURSE_ALL" -> {
                binding.couponTag.text = "课程通用"
                binding.couponTag.setTextColor(Color.parseColor("#2167FF"))
                binding.couponTag.backgroundTintList =
                    ColorStateList.valueOf(Color.parseColor("#EEEFFF"))
            }
            "COURSE_SKU" -> {
                binding.couponTag.text = "指定课程可用"
                binding.couponTag.setTextColor(Color.parseColor("#2167FF"))
                binding.couponTag.backgroundTintList =
                    ColorStateList.valueOf(Color.parseColor("#EEEFFF"))
            }
            "ALL" -> {
                binding.couponTag.text = "商品通用"
                binding.couponTag.setTextColor(Color.parseColor("#FF3145"))
                binding.couponTag.backgroundTintList =
                    ColorStateList.valueOf(Color.parseColor("#FFE8EA"))
            }
            "SKU" -> {
                binding.couponTag.text = "指定商品可用"
                binding.couponTag.setTextColor(Color.parseColor("#FF3145"))
                binding.couponTag.backgroundTintList =
                    ColorStateList.valueOf(Color.parseColor("#FFE8EA"))
            }
        }
        PriceFormatter.formatPlain(
            item.couponAmount
        ).apply {
            binding.couponPrice.text = this
            // Size shrinks with the formatted string's length. Five or more characters give a 20dp
            // price and 12dp unit, exactly 4 give 26 and 14, and shorter strings give 32 and 18.
            val size = if (length >= 5) {
                20f
            } else {
                if (length >= 4) {
                    26f
                } else {
                    32f
                }
            }
            binding.couponPrice.setTextSize(TypedValue.COMPLEX_UNIT_DIP, size)
            val unitSize = if (length >= 5) {
                12f
            } else {
                if (length >= 4) {
                    14f
                } else {
                    18f
                }
            }
            binding.couponPriceUnit.setTextSize(TypedValue.COMPLEX_UNIT_DIP, unitSize)
        }
        binding.couponName.text = item.couponName

        binding.couponDesc.text = item.couponContent
        binding.couponDesc.visibility =
            if (item.couponContent.isNullOrEmpty()) View.GONE else View.VISIBLE

        DateUtils2.apply {
            // DateUtils2 parses and formats the start and end timestamps separately, and the two
            // results are joined with a hyphen.
            binding.couponTime.text =
                formatDotDate(parseTimestamp(item.validStartTime)) +
                        "-" +
                        formatDotDate(parseTimestamp(item.validEndTime))

        }

    }

    companion object {
        /**
         * Inflates without attaching to the parent, since the RecyclerView attaches the row
         * itself; subclass constructors take only a parent and inflate here.
         */
        fun inflateBinding(parent: ViewGroup) = ItemMallCouponBinding
            .inflate(parent.layoutInflater(), parent, false)

        fun create(parent: ViewGroup) = MallCouponViewHolder(inflateBinding(parent))
    }
}
