/*
 * Starting pages for the discovery screen; the three PRIME values select its first tab.
 */
package com.zenvetia.calligraphy.ui.bbs.home

enum class HomeDiscoveryPage {
    PRIME_PAGE_ALL,
    PRIME_PAGE_PAINT,
    PRIME_PAGE_AUDIO,
    FOCUS_PAGE          // 关注页
}
