/*
 * Shows one preview image: the ImageBean passed in arguments under "bundleData" is read, and once
 * the view exists its validPath is loaded with Glide into ivImage.
 */
package com.zenvetia.calligraphy.ui.bbs.photopreview

import android.os.Bundle
import android.view.View

import androidx.fragment.app.Fragment

import com.bumptech.glide.Glide
import com.zenvetia.calligraphy.ui.bbs.send.bean.ImageBean
import app.ids.LayoutIds
import com.zenvetia.module.bbs.databinding.ItemPhotoPreviewBinding

import app.binding.FragmentViewBindingDelegate

class PhotoPreviewFragment : Fragment(LayoutIds.item_photo_preview) {

    val mViewBinding: ItemPhotoPreviewBinding by FragmentViewBindingDelegate(ItemPhotoPreviewBinding::class.java, this)

    /**
     * Lazy, so the arguments are read on first use in bindImage; a missing bundle or bean gives
     * null and nothing is loaded.
     */
    private val imageBean by lazy { arguments?.getParcelable<ImageBean>("bundleData") }

    private fun bindImage() {
        imageBean?.let {
            // A null or empty path skips loading and leaves the view as it is.
            if (!it.validPath.isNullOrEmpty()) {
                Glide.with(this).load(it.validPath).into(mViewBinding.ivImage)
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        bindImage()
    }
}
