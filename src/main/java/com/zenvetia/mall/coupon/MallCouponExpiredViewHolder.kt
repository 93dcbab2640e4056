/*
 * Coupon row for expired coupons: it runs the shared bind first, then hides the submit button,
 * shows the expired mark and greys all texts and the tag.
 */
package com.zenvetia.mall.coupon

import android.content.res.ColorStateList
import android.graphics.Color
import android.view.View
import android.view.ViewGroup
import com.zenvetia.mall.coupon.bean.MallCouponBean

class MallCouponExpiredViewHolder(
    parent: ViewGroup,

) : MallCouponViewHolder(inflateBinding(parent)) {

    override fun bind(item: MallCouponBean) {
        // Must run first, because the base bind sets tag colours that the lines below overwrite.
        super.bind(item)

        // 已过期优惠券的显示
        binding.userSubmit.visibility = View.GONE
        binding.couponExpried.visibility = View.VISIBLE

        val textColor = Color.parseColor("#999999")
        binding.couponPriceUnit.setTextColor(textColor)
        binding.couponPrice.setTextColor(textColor)
        binding.couponName.setTextColor(textColor)
        binding.couponTime.setTextColor(textColor)
        binding.couponDesc.setTextColor(textColor)
        binding.couponTag.setTextColor(textColor)
        binding.couponTag.backgroundTintList =
            ColorStateList.valueOf(Color.parseColor("#f0f0f0"))
    }
}
