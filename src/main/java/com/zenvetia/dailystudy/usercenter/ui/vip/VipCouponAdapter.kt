/*
 * RecyclerView adapter that binds each VipCouponBean through VipCouponViewHolder and forwards row
 * taps to an optional callback with the item and its position.
 */
package com.zenvetia.dailystudy.usercenter.ui.vip

import android.view.View
import android.view.ViewGroup
import com.zenvetia.core.ui.BaseNoHeadRecyclerAdapter
import com.zenvetia.dailystudy.usercenter.ui.vip.bean.VipCouponBean
import com.zenvetia.dailystudy.usercenter.ui.vip.viewholder.VipCouponViewHolder

class VipCouponAdapter : BaseNoHeadRecyclerAdapter<VipCouponBean, VipCouponViewHolder>() {

    /**
     * While this is null, taps on rows do nothing.
     */
    private var onItemClickListener: ((VipCouponBean, Int) -> Unit)? = null

    private fun dispatchItemClick(position: Int, view: View) {
        onItemClickListener?.invoke(getItem(position), position)
    }

    override fun onBindViewHolder(holder: VipCouponViewHolder, position: Int) {
        holder.bindView(getItem(position))
        // The listener captures the position passed to this bind.
        holder.itemView.setOnClickListener {
            dispatchItemClick(position, it)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): VipCouponViewHolder {
        return VipCouponViewHolder.create(parent)
    }

    /**
     * Pass null to stop receiving taps.
     */
    fun setOnItemClickListener(listener: ((VipCouponBean, Int) -> Unit)?) {
        onItemClickListener = listener
    }
}
