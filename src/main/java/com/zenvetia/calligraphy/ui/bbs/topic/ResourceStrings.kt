package com.zenvetia.calligraphy.ui.bbs.topic

/**
 * The two post lists of a topic page: the hot list and the newest list. The fragment passes the
 * name through its arguments and reads it back with valueOf.
 */
enum class ResourceStrings {
    TYPE_HOT,
    TYPE_NEW
}
