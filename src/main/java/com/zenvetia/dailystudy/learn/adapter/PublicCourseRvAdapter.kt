/*
 * Lists PublicCourseBean entries with one PublicCourseHolder per row and forwards row taps to the
 * base adapter's click listener.
 */
package com.zenvetia.dailystudy.learn.adapter

import android.content.Context
import android.view.ViewGroup
import com.zenvetia.core.ui.BaseNoHeadRecyclerAdapter
import com.zenvetia.dailystudy.learn.entity.PublicCourseBean

class PublicCourseRvAdapter(mContext: Context) : BaseNoHeadRecyclerAdapter<PublicCourseBean, PublicCourseHolder>() {
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PublicCourseHolder {
        return PublicCourseHolder(parent)
    }

    override fun onBindViewHolder(holder: PublicCourseHolder, position: Int) {
        val item = getItem(position)
        holder.bind(item)
        // The listener captures the position as of this bind. It does nothing when no listener is
        // set.
        holder.itemView.setOnClickListener {
            itemClickListener?.onItemClick(holder.itemView, position)
        }
    }
}
