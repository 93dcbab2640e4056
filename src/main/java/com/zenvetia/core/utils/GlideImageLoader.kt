package com.zenvetia.core.utils

import android.content.Context
import android.graphics.Bitmap
import android.net.Uri
import android.widget.ImageView
import com.bumptech.glide.Glide

object GlideImageLoader: j7.a_2 {

    // 实现 a_2
    @Throws(Exception::class)
    override fun a(context: Context, uri: Uri, width: Int, height: Int): Bitmap {
        // submit().get() blocks until the image is decoded; Glide rejects this call on the main
        // thread.
        return Glide.with(context)
                .asBitmap()
                .load(uri)
                .submit(width, height)
                .get()
    }

    // 实现 a_2
    override fun b(context: Context, gifUri: Uri, imageView: ImageView) {
        Glide.with(context)
                .asGif()
                .load(gifUri)
                .transition(d3.c_2.h())
                .into(imageView)
    }

    // 实现 a_2
    override fun c(context: Context, uri: Uri, imageView: ImageView) {
        Glide.with(context)
                .load(uri)
                .transition(d3.c_2.h())
                .into(imageView)
    }

    // 实现 a_2
    override fun d(context: Context, gifUri: Uri, imageView: ImageView) {
        // asBitmap decodes only the first frame, so a GIF shows as a still image.
        Glide.with(context)
                .asBitmap()
                .load(gifUri)
                .into(imageView)
    }
}
