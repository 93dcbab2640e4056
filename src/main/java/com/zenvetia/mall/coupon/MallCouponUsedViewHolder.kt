/*
 * Coupon row for used coupons. After the shared bind it disables the submit button and relabels it
 * as used. It recolours text in three greys: darkest for price and name, middle for time, lightest
 * for description, tag and button.
 */
package com.zenvetia.mall.coupon

import android.content.res.ColorStateList
import android.graphics.Color
import android.view.ViewGroup
import com.zenvetia.mall.coupon.bean.MallCouponBean

class MallCouponUsedViewHolder(
    parent: ViewGroup,

) : MallCouponViewHolder(inflateBinding(parent)) {

    override fun bind(item: MallCouponBean) {
        // Runs first so that the tag colours set by the base bind are replaced below.
        super.bind(item)

        // 已使用
        binding.userSubmit.isEnabled = false
        binding.userSubmit.text = "已使用"
        val textColor999999 = Color.parseColor("#999999")
        val textColor282828 = Color.parseColor("#282828")
        val textColor666666 = Color.parseColor("#666666")
        binding.userSubmit.setTextColor(textColor999999)
        binding.couponPriceUnit.setTextColor(textColor282828)
        binding.couponPrice.setTextColor(textColor282828)
        binding.couponName.setTextColor(textColor282828)
        binding.couponTime.setTextColor(textColor666666)
        binding.couponDesc.setTextColor(textColor999999)
        binding.couponTag.setTextColor(textColor999999)
        binding.couponTag.backgroundTintList =
            ColorStateList.valueOf(Color.parseColor("#f0f0f0"))
    }
}
