/*
 * Receives the cover bitmap Glide loads for a share and passes it, together with the page path's
 * qrCode and pagePath and the title, to shareContent.
 */
package com.zenvetia.calligraphy.ui.bbs.photopreview

import android.content.Context
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import com.zenvetia.calligraphy.ui.bbs.page.PagePathDataObject
import com.zenvetia.calligraphy.ui.bbs.shareContent

class ShareImageTarget(
    private val context: Context,
    private val pagePath: PagePathDataObject,
    private val title: String
) : CustomTarget<Bitmap>() {

    override fun onResourceReady(
        resource: Bitmap,
        transition: Transition<in Bitmap>?
    ) {
        shareContent(context, pagePath.qrCode, pagePath.pagePath, title, resource)
    }

    /**
     * A failed cover load still shares, only without an image, so a bad cover never drops the
     * share.
     */
    override fun onLoadFailed(errorDrawable: Drawable?) {
        shareContent(context, pagePath.qrCode, pagePath.pagePath, title, null)
    }

    /**
     * Nothing is held to release, since the bitmap goes straight to shareContent.
     */
    override fun onLoadCleared(placeholder: Drawable?) {
    }
}
