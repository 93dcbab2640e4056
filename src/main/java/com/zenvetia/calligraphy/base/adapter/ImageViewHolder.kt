/*
 * Holds one full-image row and loads a URL into its image view with Glide. The request is tied to
 * that view.
 */
package com.zenvetia.calligraphy.base.adapter

import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.zenvetia.module.core.databinding.ItemFullImageBinding

class ImageViewHolder(private val binding: ItemFullImageBinding) : RecyclerView.ViewHolder(binding.root) {
    fun loadImage(url: String) {
        Glide.with(binding.imageView)
            .load(url)
            .into(binding.imageView)
    }
}
