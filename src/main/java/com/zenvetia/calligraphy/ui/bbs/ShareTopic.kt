/*
 * Shares a topic's detail page: a coroutine fetches a page path keyed by topicId. It then shares
 * originId and pagePath, using the topic name wrapped in hash signs as the title, and adds the
 * topic picture as a bitmap when one is set. Sharing with a picture waits on Glide's callback. A
 * failed or empty response sets a failure message.
 */
package com.zenvetia.calligraphy.ui.bbs

import android.content.Context
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.text.TextUtils
import androidx.lifecycle.viewModelScope
import com.bumptech.glide.RequestManager
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import com.zenvetia.calligraphy.ui.bbs.topic.TopicDetailDataObject
import kotlinx.coroutines.launch

internal fun BBSBaseViewModel.shareTopic(
    topic: TopicDetailDataObject,
    context: Context,
    glideManager: RequestManager
) {
    // A null topicId is sent as 0, so the request is still made.
    viewModelScope.launch {
        // roundId is left at its default value
        val result = repo.getPagePath(
            topic.topicId ?: 0,
            "topicId",
            sourceCode = "sourceCode",
            path = "/pages/gallery/topicDetail/index",
            pageCode = "community:topic:detail"
        )
        if (result.isSuccess() && result.value != null) {
            result.value?.run {
                if (TextUtils.isEmpty(topic.topicPicUrl)) {
                    // The title is the topic name between hash marks, so a topic named Ink is
                    // shared as #Ink#; an empty or null picture URL shares at once without an
                    // image.
                    shareContent(context, originId, pagePath, "#${topic.topicName}#", null)
                } else {
                    glideManager.asBitmap()
                        .load(topic.topicPicUrl).into(object :CustomTarget<Bitmap?>(){
                            // A failed load still shares, only without the picture.
                            override fun onLoadFailed(errorDrawable: Drawable?) {
                                shareContent(context, originId, pagePath, "#${topic.topicName}#", null)
                            }

                            override fun onLoadCleared(placeholder: Drawable?) {
                            }

                            override fun onResourceReady(
                                resource: Bitmap,
                                transition: Transition<in Bitmap?>?
                            ) {
                                shareContent(context, originId, pagePath, "#${topic.topicName}#", resource)
                            }
                        })
                }
            }
        }else {
            stringLiveData.value = "分享失败"
        }
    }
}
