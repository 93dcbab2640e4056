package com.zenvetia.calligraphy.base

import app.router.PushConfig

/**
 * Keys that tell this brand to the server and to outside services.
 */
object KeyConfig {
    /** The brand key sent with each request (header appIds). */
    const val APP_BRAND_KEY = "dailystudy"

    /** The WeChat app id of the release entry, sent with each request (setting zenvetia.wx.activeKey). */
    @JvmField
    val WX_APPKEY_RELEASE: String = PushConfig.activeKey

    /** The cloud-mall app key; empty, so the mall tab shows the app's own mall. */
    const val WD_CLOUD_MALL_APP_KEY = ""

    /** This build is not the calligraphy brand, so Home shows its own tabs. */
    @JvmStatic
    fun isCalligraphyBrand(): Boolean = false
}
