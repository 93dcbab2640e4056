/*
 * Binds the audio rows and paints the row at the index fixed at construction as playing and every
 * other row as paused. A tap on a row goes to the base adapter's item click listener with that
 * row's position, if a listener is set.
 */
package com.zenvetia.dailystudy.usercenter.ui.psychology.play

import android.view.View
import android.view.ViewGroup
import com.zenvetia.core.ui.BaseNoHeadRecyclerAdapter
import com.zenvetia.dailystudy.usercenter.ui.psychology.MuseDetailList

class AudioListAdapter(private val selectedIndex: Int) :
    BaseNoHeadRecyclerAdapter<MuseDetailList, AudioItemHolder>() {
    override fun onBindViewHolder(holder: AudioItemHolder, position: Int) {
        holder.bind(getItem(position), position)
        // The selected index never changes after construction, so showing a different selection
        // needs a new adapter.
        if (selectedIndex == position) {
            holder.showPlaying()
        } else {
            holder.showPaused()
        }
        // The listener is replaced on every bind so that a recycled view reports its current
        // position.
        holder.itemView.setOnClickListener {
            onItemClick(holder, position, it)
        }
    }

    private fun onItemClick(holder: AudioItemHolder, position: Int, view: View) {
        itemClickListener?.onItemClick(holder.itemView, position)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = AudioItemHolder(parent)
}
