package com.zenvetia.calligraphy.ui.bbs.home.homeprime

/**
 * How a curated-feed web entry opens.
 */
enum class WebType {
    WEB
}
