package com.zenvetia.calligraphy.ui.bbs.painting

import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.zenvetia.module.bbs.databinding.AdapterPostEmptyBinding

/**
 * The single row a painting list shows when it has nothing: an optional picture over a line of
 * text (layout adapter_post_empty).
 */
class PaintingEmptyViewHolder(val binding: AdapterPostEmptyBinding) : RecyclerView.ViewHolder(binding.root) {

    /** Shows the text and, when iconRes is not 0, the picture above it. */
    @JvmOverloads
    fun bind(text: String?, iconRes: Int = 0) {
        binding.tvEmpty.text = text
        if (iconRes != 0) {
            binding.ivEmpty.setImageResource(iconRes)
            binding.ivEmpty.visibility = View.VISIBLE
        } else {
            binding.ivEmpty.visibility = View.GONE
        }
    }

    fun setEmpty(text: String?, iconRes: Int = 0) = bind(text, iconRes)

    object Factory {
        fun create(inflater: LayoutInflater, parent: ViewGroup): PaintingEmptyViewHolder =
            PaintingEmptyViewHolder(AdapterPostEmptyBinding.inflate(inflater, parent, false))
    }

    companion object {
        @JvmField
        val factory = Factory

        /** An empty row of the given width (pixels) on the given background colour. */
        @JvmStatic
        fun create(
            inflater: LayoutInflater,
            parent: ViewGroup,
            width: Int = ViewGroup.LayoutParams.MATCH_PARENT,
            backgroundColor: Int = Color.TRANSPARENT
        ): PaintingEmptyViewHolder {
            val holder = Factory.create(inflater, parent)
            holder.binding.root.setBackgroundColor(backgroundColor)
            val params = holder.binding.root.layoutParams
            if (params != null) {
                params.width = width
                holder.binding.root.layoutParams = params
            }
            return holder
        }
    }
}
