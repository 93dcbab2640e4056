package com.zenvetia.calligraphy.ui.bbs.painting.frame

import com.squareup.moshi.JsonClass
import com.zenvetia.calligraphy.base.IKeepEntity

/**
 * A picture frame or scene: its thumbnail and original image, how the picture is placed in it, and
 * whether it is for members only.
 */
@JsonClass(generateAdapter = true)
data class PicBeanList(
    var thumbnailImageUrl: String? = null,
    var originImageUrl: String? = null,
    var frameAssembleType: Int? = null,
    var useVipStatus: Int? = null,
    var sceneId: Int? = null,
    var frameId: Int? = null,
    var leftTopCoordinate: String? = null,
) : IKeepEntity
