/*
 * Shows one image of a post being composed: bind loads the bean's validPath with Glide into the
 * item's image view, cropped to fill it and given corners rounded by 3 dp.
 */
package com.zenvetia.calligraphy.ui.bbs.send.holder

import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.load.resource.bitmap.CenterCrop

import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.zenvetia.calligraphy.ui.bbs.send.bean.ImageBean
import com.zenvetia.calligraphy.utils.ImageUtils
import com.zenvetia.module.bbs.databinding.ItemSendPostImgBinding

class ImageHolder(private val binding: ItemSendPostImgBinding) :
    RecyclerView.ViewHolder(binding.root) {
    fun bind(item: ImageBean) {
        // CenterCrop runs before RoundedCorners, so the rounding applies to the already cropped
        // bitmap.
        Glide.with(binding.root.context).load(item.validPath)
            .transform(
                CenterCrop(),
                RoundedCorners(ImageUtils.dpToPx(itemView.context, 3f).toInt())
            )
            .into(binding.imageView)
    }
}
