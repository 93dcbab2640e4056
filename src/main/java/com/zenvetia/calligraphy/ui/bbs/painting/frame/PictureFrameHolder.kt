/*
 * Shows the thumbnail of one frame or scene by loading its thumbnail URL into the row's image
 * view.
 */
package com.zenvetia.calligraphy.ui.bbs.painting.frame

import android.net.Uri
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.zenvetia.module.bbs.databinding.ItemPictureFrameBinding

/**
 * A frame or scene in the add-frame lists: its thumbnail.
 */
class PictureFrameHolder(val parentView: ViewGroup) : RecyclerView.ViewHolder(
    ItemPictureFrameBinding.inflate(LayoutInflater.from(parentView.context), parentView, false).root
) {
    /**
     * Binds to the itemView inflated in the constructor, so these are the same views that were
     * created there.
     */
    val binding: ItemPictureFrameBinding = ItemPictureFrameBinding.bind(itemView)

    fun bind(item: PicBeanList?) {
        // A null item or a null thumbnail URL passes a null Uri, which clears the picture left
        // over from a recycled row.
        binding.ivPicture.setImageURI(item?.thumbnailImageUrl?.let { Uri.parse(it) }, null)
    }
}
