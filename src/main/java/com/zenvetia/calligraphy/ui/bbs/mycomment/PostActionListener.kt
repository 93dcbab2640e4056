package com.zenvetia.calligraphy.ui.bbs.mycomment

/**
 * The host of MyCommentFragment (MyCommentActivity), which the list is reloaded for.
 */
interface PostActionListener
