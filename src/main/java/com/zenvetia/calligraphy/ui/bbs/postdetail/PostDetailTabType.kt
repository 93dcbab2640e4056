package com.zenvetia.calligraphy.ui.bbs.postdetail

/** The list under a post: its comments or the users who praised it. */
enum class PostDetailTabType {
    TYPE_COMMENT,
    TYPE_PRAISE
}
