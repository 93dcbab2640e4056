/*
 * Renders one coupon row. The value text is styled according to couponType, and the validity text
 * joins two formatted dates. couponStatus picks either the active or the inactive look. Both
 * status branches set the background, the date colour and the invalid mark, so a recycled row does
 * not keep the previous coupon's styling.
 */
package com.zenvetia.dailystudy.usercenter.ui.coupon

import android.text.Spannable
import android.text.SpannableString
import android.text.style.AbsoluteSizeSpan
import android.view.View
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import app.ids.ColorRes
import app.ids.DrawableRes
import app.util.DateUtils
import com.zenvetia.appblogic.databinding.ItemCouponBinding
import com.zenvetia.core.utils.DensityUtils
import com.zenvetia.mall.entity.UsableCoupons

class CouponHolder(
    private val binding: ItemCouponBinding
) : RecyclerView.ViewHolder(binding.root) {
    fun bind(data: UsableCoupons) {
        // A voucher shows its value after a one-character prefix, and only that prefix gets its
        // own size.
        if (data.couponType == "VOUCHER") {
            val value = data.couponValue
            val span = SpannableString("\u00A5${value}")
            val context = itemView.context
            // The span covers indices 0 to 1, which is just the prefix. With a value of 50 the
            // string has three characters, and only the first is sized to 18dp, in absolute
            // pixels.
            span.setSpan(
                AbsoluteSizeSpan(DensityUtils.dpToPx(context, 18f)),
                0,
                1,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            binding.tvCouponValue.text = span
        } else if (data.couponType == "DISCOUNT") {
            val discount = data.couponValue
            val span = SpannableString("${discount}\u6298")
            val context = itemView.context
            // The span covers only the final suffix character. With a value of 8 the string has
            // two characters, and the span runs from 1 to 2 at 14dp.
            span.setSpan(
                AbsoluteSizeSpan(DensityUtils.dpToPx(context, 14f)),
                span.length-1,
                span.length,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            binding.tvCouponValue.text = span
        }
        var timeString = DateUtils.formatStringAsDate(data.validBegin)
        // The begin and end dates are each formatted, then joined by a separator character.
        timeString = "$timeString\u2014${DateUtils.formatStringAsDate(data.validEnd)}"
        binding.tvValidTime.text = timeString
        // Any status other than "ACTIVE" gets the inactive styling with the invalid mark shown.
        if (data.couponStatus == "ACTIVE") {
            val drawable = ContextCompat.getDrawable(itemView.context, DrawableRes.coupon_red_bg)
            binding.tvCouponValue.background = drawable
            binding.tvValidTime.setTextColor(ContextCompat.getColor(itemView.context, ColorRes.coupon_date_use_textcolor))
            binding.invalidMark.visibility = View.GONE
        } else {
            val drawable = ContextCompat.getDrawable(itemView.context, DrawableRes.coupon_white_bg)
            binding.tvCouponValue.background = drawable
            binding.tvValidTime.setTextColor(ContextCompat.getColor(itemView.context, ColorRes.color_value_b8bbbf))
            binding.invalidMark.visibility = View.VISIBLE
        }
        binding.tvActivityName.text = "\u3010\u884C\u653F\u7BA1\u7406\u672C\u79D1\u3011\u57F9\u4F18\u5B66\u5E74"+data.activityName
    }
}
