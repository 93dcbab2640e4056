/*
 * Shares a post's detail page: a coroutine requests a page path for the post with the given
 * roundId and sourceCode, then passes originId, pagePath, the caller's title and an optional cover
 * bitmap to shareContent. The cover comes from a URL if one is given, otherwise from coverId; with
 * neither, the share goes out with no image. Once the share is started, the post id is also
 * reported for share statistics. A failed or empty path response sets a failure message instead.
 */
package com.zenvetia.calligraphy.ui.bbs

import android.content.Context
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import androidx.lifecycle.viewModelScope
import com.bumptech.glide.RequestManager
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import kotlinx.coroutines.launch

fun BBSBaseViewModel.sharePost(
    postId: Int,
    roundId: Int,
    sourceCode: String,
    cover: String?,
    glideManager: RequestManager,
    coverId: Int?,
    context: Context,
    title: String,
){
    // Here the id key keeps its default, while roundId and sourceCode are passed through.
    viewModelScope.launch {
        // the id key is left at its default value
        val result = repo.getPagePath(
            postId,
            roundId = roundId,
            sourceCode = sourceCode,
            path = "/pages/gallery/detail/index",
            pageCode = "community:product:detail"
        )
        if (result.isSuccess() && result.value != null) {
            result.value?.run {
                // A non-null cover URL wins over coverId even when both are set, so cover "x" with
                // coverId 5 loads "x".
                if (cover != null) {
                    glideManager.asBitmap()
                        .load(cover)
                        .into(object : CustomTarget<Bitmap?>() {
                            // A failed load still shares, only without the bitmap.
                            override fun onLoadFailed(errorDrawable: Drawable?) {
                                shareContent(
                                    context,
                                    originId,
                                    pagePath,
                                    title,
                                    null
                                )
                            }

                            // Nothing is kept from the bitmap, so clearing needs no cleanup.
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
                                    title,
                                    resource
                                )
                            }
                        })
                } else if (coverId != null) {
                    val loadedCoverId = coverId
                    // Glide treats an Int model as an Android resource id, so coverId is loaded as
                    // a resource, not fetched as a URL.
                    glideManager.asBitmap()
                        .load(loadedCoverId)
                        .into(object : CustomTarget<Bitmap?>() {
                            // A failed load still shares, only without the bitmap.
                            override fun onLoadFailed(errorDrawable: Drawable?) {
                                shareContent(
                                    context,
                                    originId,
                                    pagePath,
                                    title,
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
                                    title,
                                    resource
                                )
                            }
                        })
                } else {
                    // With neither cover nor coverId, the share is sent immediately with no image.
                    shareContent(
                        context,
                        originId,
                        pagePath,
                        title,
                        null
                    )
                }
            }
            // This call runs once per successful path response, right after any image load is
            // started, so it waits on neither the image load nor the share itself.
            pushShareStatictics(postId)
        } else {
            // Reached when the response failed or carried a null value; in that case no statistics
            // are reported.
            stringLiveData.value = "分享失败"
        }
    }
}
