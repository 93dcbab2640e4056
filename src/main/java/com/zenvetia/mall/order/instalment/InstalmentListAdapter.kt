/*
 * Binds instalment entities to one of two row holders, chosen by whether each entry is within loan
 * validity, and forwards row taps to the adapter's item click listener.
 */
package com.zenvetia.mall.order.instalment

import android.content.Context
import android.view.View
import android.view.ViewGroup
import app.instalment.isWithinLoanValidity
import com.zenvetia.core.ui.BaseNoHeadRecyclerAdapter
import com.zenvetia.mall.order.instalment.entity.InstalMentEntity
import com.zenvetia.mall.order.instalment.viewholder.InstalmentNoValidHolder
import com.zenvetia.mall.order.instalment.viewholder.InstalmentValidHolder

class InstalmentListAdapter(mContext: Context) : BaseNoHeadRecyclerAdapter<InstalMentEntity, InstalmentValidHolder>() {

    /**
     * Type 1 marks valid entries and 0 invalid ones; onCreateViewHolder relies on these same
     * numbers.
     */
    override fun getItemViewType(position: Int): Int {
        val instalmentEntity = getItem(position)
        // 首先要从一个有效性的角度去富豪ViewType，优先区分出Valid和Invalid的，从而让其拥有不同的内容结构，方便进行区分。
        return if (instalmentEntity.isWithinLoanValidity()) {
            1
        } else {
            0
        }
    }

    /**
     * InstalmentNoValidHolder is returned as an InstalmentValidHolder, so it must be a subtype and
     * share its bind.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): InstalmentValidHolder {
        return if (viewType == 1) {
            InstalmentValidHolder(parent)
        } else {
            InstalmentNoValidHolder(parent)
        }
    }

    override fun onBindViewHolder(holder: InstalmentValidHolder, position: Int) {
        // 需要明确，填充数据的过程
        holder.bind(getItem(position))

        // 绑定点击事件
        holder.itemView.setOnClickListener {
            // The listener receives the position captured when the row was bound.
            notifyItemClick(this, holder, position, it)
        }
    }

    private fun notifyItemClick(adapter: InstalmentListAdapter, holder: InstalmentValidHolder, position: Int, it: View) {
        // If no listener is set, taps are ignored.
        val itemClickListener = adapter.getItemClickListener()
        itemClickListener?.onItemClick(holder.itemView, position)
    }

}
