package com.zenvetia.calligraphy.ui.bbs.postadapter

/**
 * Everything a post row reports to its screen: a picture, the row itself (opens the detail), share,
 * like, follow, the author and the topic.
 */
interface PostItemListener : PostPicListener, PostDetailIntentHandler, PostShareListener, PostLikeListener,
    PostReplyListener, PostIndexListener, PostPositionListener
