package com.zenvetia.calligraphy.ui.bbs.postadapter

/**
 * The post list item is one class, PostItem; the community code also names it PostListViewObject.
 */
typealias PostListViewObject = PostItem
