package com.zenvetia.calligraphy.ui.bbs.home.homefocus

import com.zenvetia.calligraphy.ui.bbs.postadapter.PostIndexListener
import com.zenvetia.calligraphy.ui.bbs.postadapter.PostReplyListener

/**
 * What a recommended-user row reports: follow/unfollow (onReply) and a tap on the user (onIndexChanged).
 */
interface FocusItemListener : PostReplyListener, PostIndexListener
