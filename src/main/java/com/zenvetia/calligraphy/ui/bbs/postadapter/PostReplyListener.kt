/*
 * Defines a callback for a reply action that takes ids and a completion callback.
 */
package com.zenvetia.calligraphy.ui.bbs.postadapter

interface PostReplyListener {
    fun onReply(replyId: Int, replyItemId: String, replyUserId: String, needSubId: Boolean, callback: () -> Unit)
}
