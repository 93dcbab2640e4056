/*
 * Binds VoiceList items into VoiceItemHolder views and passes row taps to the click listener
 * registered on the base adapter.
 */
package com.zenvetia.dailystudy.usercenter.ui.psychology

import android.view.ViewGroup
import com.zenvetia.core.ui.BaseNoHeadRecyclerAdapter

class VoiceAdapter :
    BaseNoHeadRecyclerAdapter<VoiceList, VoiceItemHolder>() {
    override fun onBindViewHolder(holder: VoiceItemHolder, position: Int) {
        holder.bind(getItem(position))
        // The tap reports the position captured at bind time, and it is ignored when no listener
        // is registered.
        holder.itemView.setOnClickListener {
            getItemClickListener()?.onItemClick(holder.itemView, position)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): VoiceItemHolder {
        return VoiceItemHolder(parent)
    }
}
