/*
 * Shows the user's coupons in one of three layouts, chosen from flags the loader sets on each
 * bean. getDataItemViewType maps a bean to a type, onCreateDataViewHolder maps the type to a
 * holder class, and onBindDataViewHolder binds it and wires the click.
 */
package com.zenvetia.mall.coupon

import android.view.ViewGroup
import com.zenvetia.calligraphy.base.HFRecyclerViewAdapter
import com.zenvetia.calligraphy.utils.StatisticsHelper
import com.zenvetia.mall.coupon.bean.MallCouponBean

class MyCouponListAdapter : HFRecyclerViewAdapter<MallCouponBean, MallCouponViewHolder>() {

    private var validViewType = 0
    private val usedViewType = 1
    private val expiredViewType = 2

    /**
     * Every tap is reported with the coupon id, whatever its status. Only the item callback is
     * gated.
     */
    override fun onBindDataViewHolder(holder: MallCouponViewHolder, position: Int) {
        holder.bind(getItem(position))
        holder.binding.root.setOnClickListener {
            StatisticsHelper.reportMultiple(
                "couponcard_btn_click",
                "mycouponpage",
                arrayOf(
                    getItem(position).couponId.toString()
                )
            )
            // only coupons that can still be used react to clicks
            if (getDataItemViewType(position) == validViewType) {
                getOnItemClickListener()?.onItemClick(position)
            }
        }
    }

    override fun onCreateDataViewHolder(parent: ViewGroup, viewType: Int): MallCouponViewHolder {
        // Type 0 and any unknown value get the default holder.
        return if (viewType == usedViewType) {
            MallCouponUsedViewHolder(parent)
        } else if (viewType == expiredViewType) {
            MallCouponExpiredViewHolder(parent)
        } else {
            MallCouponViewHolder.create(parent)
        }
    }

    override fun getDataItemViewType(position: Int): Int {
        val bean = getItem(position)
        // reqStatus 1: loaded from the valid list, 2: loaded from the not valid list
        return if (bean.reqStatus == 1) {
            validViewType
        } else if (bean.reqStatus == 2 && bean.couponStatus == 1) {
            expiredViewType
        } else {
            usedViewType
        }
    }
}
