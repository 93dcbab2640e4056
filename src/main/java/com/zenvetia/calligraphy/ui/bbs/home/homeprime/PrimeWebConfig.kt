/*
 * Holds a private WEB web type and an empty url, both fixed at construction.
 */
package com.zenvetia.calligraphy.ui.bbs.home.homeprime

class PrimeWebConfig {
    private val webType: WebType = WebType.WEB
    val url: String = ""

    companion object
}
