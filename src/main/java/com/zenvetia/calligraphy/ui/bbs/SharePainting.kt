/*
 * Shares a painting's detail page: a coroutine asks the repository for a page path keyed by the
 * painting's opusId, then hands originId and pagePath from the response to shareContent. It passes
 * a fixed message and, when a preview image exists, a bitmap decoded by Glide. Because the bitmap
 * arrives in a Glide callback, that share happens after the coroutine has finished. A failed or
 * empty path response sets a failure message instead.
 */
package com.zenvetia.calligraphy.ui.bbs

import android.content.Context
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.text.TextUtils
import androidx.lifecycle.viewModelScope
import com.bumptech.glide.RequestManager
import com.bumptech.glide.load.DecodeFormat
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import com.zenvetia.calligraphy.ui.bbs.painting.PaintingDetailDataObject
import kotlinx.coroutines.launch

internal fun BBSBaseViewModel.sharePainting(
    painting: PaintingDetailDataObject,
    context: Context,
    glideManager: RequestManager
) {
    // A null opusId is sent as 0 rather than skipping the request.
    viewModelScope.launch {
        // roundId is left at its default value
        val result = repo.getPagePath(
            painting.opusId ?: 0,
            "opusId",
            sourceCode = "sourceCode",
            path = "/pages/gallery/painting/detailChange/index",
            pageCode = "community:paint:detail"
        )
        if (result.isSuccess() && result.value != null) {
            result.value?.run {
                // An empty or null preview URL shares right away without an image.
                if (TextUtils.isEmpty(painting.previewImageUrl)) {
                    shareContent(context, originId, pagePath, "我刚刚学习了一副名画，你也来看看呀！", null)
                } else {
                    // Requesting RGB_565 at a 500 by 500 override keeps the shared bitmap small,
                    // since RGB_565 stores two bytes per pixel rather than four.
                    glideManager.asBitmap()
                        .load(painting.previewImageUrl)
                        .format(DecodeFormat.PREFER_RGB_565)
                        .override(500, 500).into(object : CustomTarget<Bitmap?>() {
                            // A failed load still shares, only without the bitmap.
                            override fun onLoadFailed(errorDrawable: Drawable?) {
                                shareContent(
                                    context,
                                    originId,
                                    pagePath,
                                    "我刚刚学习了一副名画，你也来看看呀！",
                                    null
                                )
                            }

                            override fun onLoadCleared(placeholder: Drawable?) {
                            }

                            override fun onResourceReady(
                                resource: Bitmap,
                                transition: Transition<in Bitmap?>?
                            ) {
                                shareContent(
                                    context,
                                    originId,
                                    pagePath,
                                    "我刚刚学习了一副名画，你也来看看呀！",
                                    resource
                                )
                            }
                        })
                }
            }

        } else {
            // Direct assignment rather than postValue works here because viewModelScope runs on
            // the main thread.
            stringLiveData.value = "分享失败"
        }
    }
}
