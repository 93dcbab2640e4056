/*
 * Shows MineFeatureItem rows in a RecyclerView and edits that list in place: updateCredit changes
 * one row's credit, while addItem and removeItem insert or delete a row only when it is absent or
 * present, matched by equals.
 */
package com.zenvetia.dailystudy.usercenter.ui.main.mine

import android.view.ViewGroup
import com.zenvetia.core.ui.BaseNoHeadRecyclerAdapter

class MineFeatureAdapter : BaseNoHeadRecyclerAdapter<MineFeatureItem, MineFeatureViewHolder>() {

    override fun onBindViewHolder(holder: MineFeatureViewHolder, position: Int) {
        holder.bind(getItem(position))
        // The listener captures position at bind time, so addItem and removeItem rebind every
        // later row to make shifted rows report their new index.
        holder.itemView.setOnClickListener {
            onItemClickListener?.onItemClick(position)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MineFeatureViewHolder =
        MineFeatureViewHolder.create(parent)

    fun updateCredit(type: MineFeatureItem, credit: Int) {
        val position = dataList.indexOf(type)
        if (position > -1) {
            // The item is changed in place, and a non-null credit makes the holder show its count.
            getItem(position).credit = credit
            notifyItemChanged(position)
        }
    }

    fun addItem(type: MineFeatureItem, position: Int) {
        val exists = dataList.contains(type)
        if (!exists) {
            // position must lie in 0..size or add throws, and an item already in the list is
            // ignored.
            mutableDataList.add(position, type)
            notifyItemInserted(position)
            notifyItemRangeChanged(position, mutableDataList.size - position)
        }
    }

    fun removeItem(type: MineFeatureItem) {
        val exist = dataList.indexOf(type)
        if (exist > -1) {
            mutableDataList.removeAt(exist)
            notifyItemRemoved(exist)
            notifyItemRangeChanged(exist, mutableDataList.size - exist)
        }
    }
}
