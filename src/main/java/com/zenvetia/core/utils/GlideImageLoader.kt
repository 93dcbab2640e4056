/*
 * Adapts Glide to the EasyPhotos ImageEngine interface so that library loads its previews and
 * bitmaps through Glide. Photos and GIFs are shown in an ImageView with a cross-fade, while
 * loadGifAsBitmap decodes the GIF as a bitmap and so shows only a still frame.
 */
package com.zenvetia.core.utils

import android.content.Context
import android.graphics.Bitmap
import android.net.Uri
import android.widget.ImageView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import com.huantansheng.easyphotos.engine.ImageEngine

object GlideImageLoader: ImageEngine {

    // 实现 ImageEngine
    @Throws(Exception::class)
    override fun getCacheBitmap(context: Context, uri: Uri, width: Int, height: Int): Bitmap {
        // submit(width, height).get() blocks the calling thread until Glide has decoded the bitmap
        // at that size, so it has to be called off the main thread, and load errors come out as
        // the declared Exception.
        return Glide.with(context)
                .asBitmap()
                .load(uri)
                .submit(width, height)
                .get()
    }

    // 实现 ImageEngine
    override fun loadGif(context: Context, gifUri: Uri, imageView: ImageView) {
        Glide.with(context)
                .asGif()
                .load(gifUri)
                .transition(DrawableTransitionOptions.withCrossFade())
                .into(imageView)
    }

    // 实现 ImageEngine
    override fun loadPhoto(context: Context, uri: Uri, imageView: ImageView) {
        Glide.with(context)
                .load(uri)
                .transition(DrawableTransitionOptions.withCrossFade())
                .into(imageView)
    }

    // 实现 ImageEngine
    override fun loadGifAsBitmap(context: Context, gifUri: Uri, imageView: ImageView) {
        Glide.with(context)
                .asBitmap()
                .load(gifUri)
                .into(imageView)
    }
}
