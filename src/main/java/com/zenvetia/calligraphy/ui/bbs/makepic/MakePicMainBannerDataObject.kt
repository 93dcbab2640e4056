/*
 * One banner of the picture-making home: its image URL, a VIP-use status, and frame and scene ids.
 * All fields are nullable.
 */
package com.zenvetia.calligraphy.ui.bbs.makepic

import com.squareup.moshi.JsonClass
import com.zenvetia.calligraphy.base.IKeepEntity

@JsonClass(generateAdapter = true)
data class MakePicMainBannerDataObject(
    var showImageUrl: String? = null,
    var useVipStatus: Int? = null,
    var frameId: Int? = null,
    var sceneId: Int? = null,
) : IKeepEntity
