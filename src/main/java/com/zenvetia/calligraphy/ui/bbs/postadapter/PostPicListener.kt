/*
 * Callback contract receiving a PostItem, a list of image strings and a current position.
 */
package com.zenvetia.calligraphy.ui.bbs.postadapter

interface PostPicListener {
    fun onPicsClicked(
        postItemViewObject: PostItem,
        imageViews: List<String>,
        currentPosition: Int
    )
}
