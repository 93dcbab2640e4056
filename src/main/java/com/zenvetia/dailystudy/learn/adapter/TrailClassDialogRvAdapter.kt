/*
 * Feeds LearnTrailClassBean rows to TrailClassDialogHolder. Every row gets the same selectedClass
 * given at construction, so the holder can highlight the matching entry.
 */
package com.zenvetia.dailystudy.learn.adapter

import android.content.Context
import android.view.ViewGroup
import com.zenvetia.core.ui.BaseNoHeadRecyclerAdapter
import com.zenvetia.dailystudy.learn.entity.LearnTrailClassBean

class TrailClassDialogRvAdapter(mContext: Context, private var selectedClass: LearnTrailClassBean?) : BaseNoHeadRecyclerAdapter<LearnTrailClassBean, TrailClassDialogHolder>() {
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): TrailClassDialogHolder {
        return TrailClassDialogHolder(parent)
    }

    override fun onBindViewHolder(holder: TrailClassDialogHolder, position: Int) {
        val item = getItem(position)
        holder.bind(item, selectedClass)
        // Taps report the position captured at bind time through the base adapter's listener, if
        // one is set.
        holder.itemView.setOnClickListener {
            itemClickListener?.onItemClick(holder.itemView, position)
        }
    }
}
