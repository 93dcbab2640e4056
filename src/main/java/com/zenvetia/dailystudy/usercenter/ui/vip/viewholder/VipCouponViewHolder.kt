/*
 * Binds one coupon row in the VIP purchase list. The amount is formatted with PriceFormatter and
 * sized to its length, the status reads claimed or not yet claimed, and the usage code becomes a
 * label. create inflates the row without attaching it, which RecyclerView requires.
 */
package com.zenvetia.dailystudy.usercenter.ui.vip.viewholder

import android.util.TypedValue
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.zenvetia.appblogic.databinding.ItemBuyVipCouponBinding
import app.ui.PriceFormatter
import com.zenvetia.calligraphy.utils.getLayoutInflater
import com.zenvetia.dailystudy.usercenter.ui.vip.bean.VipCouponBean

class VipCouponViewHolder(private val binding: ItemBuyVipCouponBinding) : RecyclerView.ViewHolder(binding.root) {

    fun bindView(item: VipCouponBean, callback: ((VipCouponBean) -> Unit)? = null) {
        binding.usageText.text = item.couponUsage
        // Long amounts get a smaller font so they fit
        val amountTextSize = if (PriceFormatter.formatPlain(item.couponAmount).length > 5) 18F else 24F
        binding.amountText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, amountTextSize)
        binding.amountText.text = PriceFormatter.formatPlain(item.couponAmount)
        binding.statusText.text = if (item.hasStatus) "已领取" else "领取"
        // Replaces the raw code set above with a label: all courses, chosen courses, the whole
        // store or chosen goods. Any other code shows an empty label.
        binding.usageText.text = when(item.couponUsage) {
            "COURSE_ALL" -> "课程通用"
            "COURSE_SKU" -> "指定课程可用"
            "ALL" -> "商城通用"
            "SKU" -> "指定商品可用"
            else -> ""
        }
    }

    companion object {
        fun create(parent: ViewGroup): VipCouponViewHolder {
            val binding = ItemBuyVipCouponBinding.inflate(parent.getLayoutInflater(), parent, false)
            return VipCouponViewHolder(binding)
        }
    }

}
