/*
 * RecyclerView adapter over URL strings. Each row loads its URL through ImageViewHolder, and a tap
 * forwards the row position to the base class's onItemClickListener.
 */
package com.zenvetia.calligraphy.base.adapter

import android.view.ViewGroup
import com.zenvetia.core.ui.BaseNoHeadRecyclerAdapter
import com.zenvetia.calligraphy.utils.LayoutInflaterUtils
import com.zenvetia.module.core.databinding.ItemFullImageBinding

class FullImageAdapter : BaseNoHeadRecyclerAdapter<String, ImageViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ImageViewHolder {
        val binding = ItemFullImageBinding.inflate(LayoutInflaterUtils.getLayoutInflater(parent), parent, false)
        return ImageViewHolder(binding)
    }


    override fun onBindViewHolder(holder: ImageViewHolder, position: Int) {
        val url = getItem(position)
        holder.loadImage(url)
        holder.itemView.setOnClickListener {
            // The listener is read when the tap happens, so it may be set after binding. The
            // position is the one captured at bind time.
            onItemClickListener?.onItemClick(position)
        }
    }
}
