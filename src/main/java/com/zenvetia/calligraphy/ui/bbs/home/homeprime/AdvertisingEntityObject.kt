package com.zenvetia.calligraphy.ui.bbs.home.homeprime

import com.squareup.moshi.JsonClass
import com.zenvetia.calligraphy.base.IKeepEntity

/** An advertising slot of the prime feed; its adapter reads no fields, so it carries none. */
@JsonClass(generateAdapter = true)
class AdvertisingEntityObject : IKeepEntity
