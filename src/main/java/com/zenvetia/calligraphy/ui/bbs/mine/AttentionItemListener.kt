package com.zenvetia.calligraphy.ui.bbs.mine

/**
 * Clicks on a row of the follow list: the row, its follow button and its avatar.
 */
interface AttentionItemListener {
    fun onItemClick(item: AttentionBean)

    fun onFollowClick(item: AttentionBean)

    fun onAvatarClick(item: AttentionBean)
}
