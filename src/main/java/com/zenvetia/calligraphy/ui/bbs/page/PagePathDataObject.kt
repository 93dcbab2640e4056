/*
 * Holds appId, originId, pagePath and qrCode strings, each nullable and defaulting to null, read
 * through a Moshi-generated adapter.
 */
package com.zenvetia.calligraphy.ui.bbs.page

import com.squareup.moshi.JsonClass
import com.zenvetia.calligraphy.base.IKeepEntity

@JsonClass(generateAdapter = true)
data class PagePathDataObject(
    var appId: String? = null,
    var originId: String? = null,
    var pagePath: String? = null,
    var qrCode: String? = null,
) : IKeepEntity
