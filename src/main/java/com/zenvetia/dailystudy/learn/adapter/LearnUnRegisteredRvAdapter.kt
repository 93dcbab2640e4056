/*
 * Shows RecommendEntity cards through LearnUnRegisteredHolder, using a single view type and no
 * adapter-level click handling.
 */
package com.zenvetia.dailystudy.learn.adapter

import android.content.Context
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.zenvetia.dailystudy.learn.entity.RecommendEntity

class LearnUnRegisteredRvAdapter(mContext: Context) : RecyclerView.Adapter<LearnUnRegisteredHolder>() {

    private var items: List<RecommendEntity>? = null
    private fun getItem(position: Int) = items!![position]

    override fun onBindViewHolder(holder: LearnUnRegisteredHolder, position: Int) {
        holder.bind(getItem(position))
    }

    override fun getItemCount() = items?.size ?: 0

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): LearnUnRegisteredHolder {
        return LearnUnRegisteredHolder(parent)
    }

    fun setItems (items: List<RecommendEntity>?){
        // Null or empty input is ignored, so the previous items stay on screen and this method
        // cannot clear the list.
        if(items == null || items.isEmpty()) return
        this.items = items
        notifyDataSetChanged()
    }


}
