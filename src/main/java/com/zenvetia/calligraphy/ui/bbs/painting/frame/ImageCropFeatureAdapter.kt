/*
 * Shows feature options with one highlighted item. The item at selectedPosition is tinted orange
 * and every other item is reset to no tint and black text. A click first reports the position to
 * the listener, then redraws the old and new selected items.
 */
package com.zenvetia.calligraphy.ui.bbs.painting.frame

import android.annotation.SuppressLint
import android.content.res.ColorStateList
import android.graphics.Color
import android.view.ViewGroup
import com.zenvetia.core.ui.BaseNoHeadRecyclerAdapter
import com.zenvetia.calligraphy.utils.LayoutInflaterUtils
import com.zenvetia.module.bbs.databinding.ItemImageFeatureBinding

class ImageCropFeatureAdapter :
    BaseNoHeadRecyclerAdapter<ImageFeatureType, FeatureViewHolder>() {

    /**
     * Starts at 0, so the first item is highlighted until setSelectedPosition changes it. A
     * negative value skips redrawing the old item on click.
     */
    private var selectedPosition = 0

    @SuppressLint("RestrictedApi")
    override fun onBindViewHolder(holder: FeatureViewHolder, position: Int) {
        holder.bind(getItem(position))

        // Both branches set the colors because recycled holders keep whatever colors they had at
        // their previous bind.
        if (selectedPosition == position) {
            holder.binding.ivFeature.supportImageTintList = ColorStateList.valueOf(Color.parseColor("#FF9335"))
            holder.binding.tvFeature.setTextColor(Color.parseColor("#FF9335"))
        } else {
            holder.binding.ivFeature.supportImageTintList = null
            holder.binding.tvFeature.setTextColor(Color.parseColor("#000000"))
        }

        holder.itemView.setOnClickListener {
            // Read at click time because the position passed to onBindViewHolder can be stale once
            // items move.
            val adapterPosition = holder.adapterPosition
            onItemClickListener?.onItemClick(adapterPosition)
            if (selectedPosition > -1) {
                notifyItemChanged(selectedPosition)
            }
            selectedPosition = adapterPosition
            notifyItemChanged(adapterPosition)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): FeatureViewHolder {
        val binding = ItemImageFeatureBinding.inflate(LayoutInflaterUtils.getLayoutInflater(parent), parent, false)
        return FeatureViewHolder(binding)
    }

    /**
     * Does not notify the RecyclerView, so it only takes effect for items bound afterwards. Call
     * it before the items are drawn.
     */
    fun setSelectedPosition(position: Int) {
        selectedPosition = position
    }
}
