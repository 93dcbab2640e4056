package com.zenvetia.dailystudy.usercenter.entity

/**
 * One category row of the message centre (/msgCenter/show/center/list): its type, the latest
 * message and how many are unread.
 */
data class MessageListEntry(
    val msgType: String? = null,
    val msgTypeName: String? = null,
    val msgContent: String? = null,
    val unreadNum: Int? = null,
    val updateTime: Long? = null
)
