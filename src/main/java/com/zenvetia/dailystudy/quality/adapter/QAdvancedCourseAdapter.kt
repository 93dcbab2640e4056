/*
 * Adapts a list of QAdvanceCourseItemBean to rows built by QAdvanceCourseItemHolder. setItems
 * replaces the whole list and redraws every row.
 */
package com.zenvetia.dailystudy.quality.adapter

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.zenvetia.dailystudy.quality.entity.QAdvanceCourseItemBean

class QAdvancedCourseAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    private var items: List<QAdvanceCourseItemBean> = ArrayList()

    /**
     * Stores the caller's list reference instead of a copy.
     */
    fun setItems(value: List<QAdvanceCourseItemBean>) {
        items = value
        notifyDataSetChanged()
    }
    override fun getItemCount(): Int = items.size

    /**
     * The cast holds because onCreateViewHolder returns a QAdvanceCourseItemHolder for every
     * viewType.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        (holder as QAdvanceCourseItemHolder).bind(items[position])
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return QAdvanceCourseItemHolder(parent)
    }
}
