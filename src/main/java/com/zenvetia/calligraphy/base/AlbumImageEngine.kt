/*
 * Implements the photo picker's image engine by handing each request to Glide: photos and GIFs
 * load straight into an ImageView, and a GIF can instead be shown as a still bitmap.
 */
package com.zenvetia.calligraphy.base

import android.content.Context
import android.graphics.Bitmap
import android.net.Uri
import android.widget.ImageView
import com.bumptech.glide.Glide
import com.huantansheng.easyphotos.engine.ImageEngine

/**
 * How the photo picker loads pictures: through Glide.
 */
object AlbumImageEngine : ImageEngine {

    override fun loadPhoto(context: Context, uri: Uri, imageView: ImageView) {
        Glide.with(context).load(uri).into(imageView)
    }

    override fun loadGifAsBitmap(context: Context, gifUri: Uri, imageView: ImageView) {
        Glide.with(context).asBitmap().load(gifUri).into(imageView)
    }

    override fun loadGif(context: Context, gifUri: Uri, imageView: ImageView) {
        Glide.with(context).asGif().load(gifUri).into(imageView)
    }

    override fun getCacheBitmap(context: Context, uri: Uri, width: Int, height: Int): Bitmap {
        // Blocks the caller until Glide has decoded the bitmap at width by height, so it has to
        // run off the main thread.
        return Glide.with(context).asBitmap().load(uri).submit(width, height).get()
    }
}
