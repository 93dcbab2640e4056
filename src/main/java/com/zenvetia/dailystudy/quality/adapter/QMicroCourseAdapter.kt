/*
 * Adapts QMicroCourseItemBean items to QMicroCourseItemHolder rows, starting from an empty list.
 * Each bound row gets a click that passes the item's id to onItemClickListener, if one is set, and
 * logs an analytics event.
 */
package com.zenvetia.dailystudy.quality.adapter

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.zenvetia.calligraphy.utils.StatisticsHelper
import com.zenvetia.dailystudy.quality.entity.QMicroCourseItemBean

class QMicroCourseAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    private var items: List<QMicroCourseItemBean> = ArrayList()
    private var onItemClickListener: ((Int?) -> Unit)? = null

    override fun getItemCount(): Int = items.size

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        (holder as QMicroCourseItemHolder).bind(items[position])
        // The click reads items[position] when it fires, using the position captured at bind time.
        holder.itemView.setOnClickListener {
            onItemClickListener?.invoke(items[position].id)
            // The id is nullable, so a null id is logged as the text "null".
            StatisticsHelper.trackEventWithArgs("click_play_freevideo", "discovery_page", items[position].id.toString())
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return QMicroCourseItemHolder(parent)
    }
}
