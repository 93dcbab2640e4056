/*
 * Binds PicBeanList items into PictureFrameHolder rows and keeps one selected row. Each bind draws
 * a rounded border whose colour and width depend on whether the row is the selected one. A click
 * reports the row to itemClickListener, then moves the selection and asks the old and new rows to
 * rebind.
 */
package com.zenvetia.calligraphy.ui.bbs.painting.frame

import android.graphics.Color
import android.view.ViewGroup
import com.facebook.drawee.generic.RoundingParams
import com.zenvetia.core.ui.BaseNoHeadRecyclerAdapter
import com.zenvetia.calligraphy.utils.ImageUtils

class PictureFrameAdapter : BaseNoHeadRecyclerAdapter<PicBeanList, PictureFrameHolder>(){

    /**
     * -1 means no row is selected.
     */
    private var selectedPosition = -1

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PictureFrameHolder {
        return PictureFrameHolder(parent)
    }

    override fun onBindViewHolder(holder: PictureFrameHolder, position: Int) {
        holder.bind(getItem(position))
        // Selected item gets an orange border, others a light grey one
        if (selectedPosition == position) {
            val roundingParams = RoundingParams.fromCornersRadius(ImageUtils.dpToPx(holder.parentView.context, 3f))
            roundingParams.setBorder(Color.parseColor("#FF9336"), ImageUtils.dpToPx(holder.parentView.context, 2f))
            roundingParams.setPadding(ImageUtils.dpToPx(holder.parentView.context, 3f))
            holder.binding.ivPicture.hierarchy.roundingParams = roundingParams
        } else {
            val roundingParams = RoundingParams.fromCornersRadius(ImageUtils.dpToPx(holder.parentView.context, 3f))
            roundingParams.setBorder(Color.parseColor("#F0F0F0"), ImageUtils.dpToPx(holder.parentView.context, 1f))
            roundingParams.setPadding(ImageUtils.dpToPx(holder.parentView.context, 3f))
            holder.binding.ivPicture.hierarchy.roundingParams = roundingParams
        }

        // Notifying both rows redraws the old one with the grey border and the clicked one with
        // the orange border; when nothing was selected, only the clicked row is refreshed.
        holder.itemView.setOnClickListener { v ->
            itemClickListener?.onItemClick(v, position)
            val currentPosition = holder.adapterPosition
            if (selectedPosition > -1) {
                notifyItemChanged(selectedPosition)
            }
            selectedPosition = currentPosition
            notifyItemChanged(currentPosition)
        }
    }

    /**
     * This only stores the index and calls no notify method, so borders change only the next time
     * rows are bound.
     */
    fun setSelectedPosition(selectedPosition: Int) {
        this.selectedPosition = selectedPosition
    }
}
