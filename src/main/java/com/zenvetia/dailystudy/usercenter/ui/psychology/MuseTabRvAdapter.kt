/*
 * Feeds VoiceList items from the base adapter into MuseTabHolder rows. Every holder gets the same
 * sourceType that was given at construction.
 */
package com.zenvetia.dailystudy.usercenter.ui.psychology

import android.view.ViewGroup
import com.zenvetia.core.ui.BaseNoHeadRecyclerAdapter

class MuseTabRvAdapter(private var sourceType: Int) : BaseNoHeadRecyclerAdapter<VoiceList, MuseTabHolder>() {

    override fun onBindViewHolder(holder: MuseTabHolder, position: Int) {
        holder.bind(getItem(position), position)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MuseTabHolder {
        return MuseTabHolder(sourceType, parent)
    }
}
