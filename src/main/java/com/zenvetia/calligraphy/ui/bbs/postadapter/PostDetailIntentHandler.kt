/*
 * Callback contract that takes a PostItem plus group and position indices, both defaulting to 0.
 */
package com.zenvetia.calligraphy.ui.bbs.postadapter

interface PostDetailIntentHandler {

    fun intentPostDetail(postItemViewObject: PostItem, group: Int = 0, position: Int = 0)
}
