/*
 * Adapts QTrailCourseItemBean items to QTrailCourseItemHolder rows. setItems replaces the list and
 * redraws all rows, and each bind also tells the holder whether its row is the last one.
 */
package com.zenvetia.dailystudy.quality.adapter

import android.annotation.SuppressLint
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.zenvetia.dailystudy.quality.entity.QTrailCourseItemBean

class QTrailCourseAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    private var items: List<QTrailCourseItemBean> = ArrayList()

    @SuppressLint("NotifyDataSetChanged")
    fun setItems(value: List<QTrailCourseItemBean>) {
        items = value
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int = items.size

    /**
     * The flag is true only at the final index: with 5 items, only position 4 gets true.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        (holder as QTrailCourseItemHolder).bind(items[position], itemCount == position + 1)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return QTrailCourseItemHolder(parent)
    }
}
