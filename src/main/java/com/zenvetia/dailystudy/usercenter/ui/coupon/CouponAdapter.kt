/*
 * Binds UsableCoupons items to CouponHolder rows. The item list is kept by the base adapter and
 * filled through setData by the activity. getItem supplies the coupon for each position.
 */
package com.zenvetia.dailystudy.usercenter.ui.coupon

import android.view.ViewGroup
import com.zenvetia.appblogic.databinding.ItemCouponBinding
import com.zenvetia.calligraphy.utils.LayoutInflaterUtils
import com.zenvetia.core.ui.BaseNoHeadRecyclerAdapter
import com.zenvetia.mall.entity.UsableCoupons

class CouponAdapter : BaseNoHeadRecyclerAdapter<UsableCoupons, CouponHolder>() {
    override fun onBindViewHolder(
        holder: CouponHolder,
        position: Int
    ) {
        val coupon = getItem(position)
        holder.bind(coupon)
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): CouponHolder {
       // attachToRoot is false because RecyclerView attaches the row view itself.
       val binding = ItemCouponBinding.inflate(LayoutInflaterUtils.getInflater(parent), parent, false)
        return CouponHolder(binding)
    }
}
