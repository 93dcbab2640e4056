/*
 * Adapts QPublicCourseItemBean items to QPublicCourseItemHolder rows. setItems replaces the list
 * and redraws everything. setOnItemClickListener registers the callback that each row's click
 * invokes with the item id, and the click also logs an analytics event.
 */
package com.zenvetia.dailystudy.quality.adapter

import android.annotation.SuppressLint
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.zenvetia.calligraphy.utils.StatisticsHelper
import com.zenvetia.dailystudy.quality.entity.QPublicCourseItemBean

class QPublicCourseAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    private var onItemClickListener: ((Int) -> Unit)? = null
    private var items: List<QPublicCourseItemBean> = ArrayList()

    @SuppressLint("NotifyDataSetChanged")
    fun setItems(value: List<QPublicCourseItemBean>) {
        items = value
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int = items.size

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        (holder as QPublicCourseItemHolder).bind(items[position])
        // The item is looked up by the bind-time position when the click fires, not when the row
        // is bound.
        holder.itemView.setOnClickListener {
            // A null id reaches the listener as 0, but the analytics call below converts the raw
            // value, so it logs "null".
            onItemClickListener?.invoke(items[position].id ?: 0)
            StatisticsHelper.trackEventWithArgs("click_play_freevideo", "discovery_page", items[position].id.toString())
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return QPublicCourseItemHolder(parent)
    }

    /**
     * Only one callback is kept; a later call replaces the earlier one.
     */
    fun setOnItemClickListener(onItemClick: (Int) -> Unit) {
        onItemClickListener = onItemClick
    }
}
