/*
 * Binds order rows through MyOrderHolder and passes clicks on the row and on its cancel-pay button
 * to the shared item click listener, together with the row's position.
 */
package com.zenvetia.dailystudy.usercenter.ui.myorder

import android.view.View
import android.view.ViewGroup
import com.zenvetia.appblogic.databinding.ItemMyOrderListBinding
import com.zenvetia.calligraphy.utils.getLayoutInflate
import com.zenvetia.core.ui.BaseNoHeadRecyclerAdapter

class MyOrderListAdapter : BaseNoHeadRecyclerAdapter<MyOrderBean, MyOrderHolder>() {
    override fun onBindViewHolder(holder: MyOrderHolder, position: Int) {
        val item = getItem(position)
        holder.bind(item)

        // Listeners are set again on every bind, so each click reports the position this row was
        // last bound at.
        holder.itemView.setOnClickListener { onItemClick(holder, position, it) }
        holder.binding.cancelPay.setOnClickListener { onCancelPayClick(holder, position, it) }
    }

    private fun onItemClick(holder: MyOrderHolder, position: Int, view: View) {
        // With no listener set, the click is ignored.
        itemClickListener?.onItemClick(holder.itemView, position)
    }

    private fun onCancelPayClick(holder: MyOrderHolder, position: Int, it: View) {
        itemClickListener?.onCancelPayClick(holder.binding.cancelPay, position)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MyOrderHolder {
        return MyOrderHolder(ItemMyOrderListBinding.inflate(parent.getLayoutInflate(), parent, false))
    }
}
