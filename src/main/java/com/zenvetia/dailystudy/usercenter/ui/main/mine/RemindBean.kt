package com.zenvetia.dailystudy.usercenter.ui.main.mine

/**
 * The message centre's red dots (/msgCenter/show/reddot/remind): unread counts, and which kinds of
 * message are new.
 */
data class RemindBean(
    val unreadTotalNum: Int = 0,
    val unreadTotalNewNum: Int = 0,
    val reddotStatus: Boolean = false,
    val noClassReddotStatus: Boolean = false,
    val sysMsgReddotStatus: Boolean = false
)
