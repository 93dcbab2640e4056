/*
 * Defines a callback for a like-button tap that takes a completion callback.
 */
package com.zenvetia.calligraphy.ui.bbs.postadapter

/**
 * 点赞postList对应的点赞按钮
 */
interface PostLikeListener {

    fun onLike(topicId: Int, isLike: Boolean, callback: () -> Unit)
}
