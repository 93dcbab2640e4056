package com.zenvetia.dailystudy.usercenter.ui.psychology

import android.view.ViewGroup
import com.zenvetia.core.ui.BaseNoHeadRecyclerAdapter
import com.zenvetia.core.ui.ItemClickListener

/**
 * The chapters of a meditation course. The selected row (the one playing) is highlighted; the
 * others show the play icon, or the lock when the course needs a VIP the user hasn't got
 * (shouldLock true: a free course, never locked).
 */
class MuseDetailRvAdapter(private val skuId: Int, private val shouldLock: Boolean) :
    BaseNoHeadRecyclerAdapter<MuseDetailList, MuseDetailHolder>() {

    private var selectedPosition = -1

    fun getSelectedPosition(): Int = selectedPosition

    fun setSelectedPosition(position: Int) {
        selectedPosition = position
    }

    fun setOnItemClickListener(listener: ItemClickListener) = setItemClickListener(listener)

    override fun onBindViewHolder(holder: MuseDetailHolder, position: Int) {
        holder.bind(getItem(position), position)
        if (position == selectedPosition) holder.showPlaying() else holder.applyLockState(shouldLock)
        holder.itemView.setOnClickListener {
            getItemClickListener()?.onItemClick(holder.itemView, position)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MuseDetailHolder {
        return MuseDetailHolder(skuId, parent)
    }
}
