package com.zenvetia.calligraphy.ui.bbs.postadapter

/**
 * Course dimension of a post, parsed by name from the server's courseType.
 */
enum class PostTypeEnum {
    FREE,
    PAID,
    NOTE,
    QAA,
    NEWS,
    TOPIC,
    OTHER
}
