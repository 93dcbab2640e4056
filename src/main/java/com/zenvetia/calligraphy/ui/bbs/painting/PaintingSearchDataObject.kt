/*
 * One painting row of search or browse-history results, parsed by Moshi. PaintingFootprintActivity
 * uses its thumbnailImageUrl, lineDrawingUrl and opusId.
 */
package com.zenvetia.calligraphy.ui.bbs.painting

import com.squareup.moshi.JsonClass
import com.zenvetia.calligraphy.base.IKeepEntity

@JsonClass(generateAdapter = true)
data class PaintingSearchDataObject(
    var opusId: Int? = null,
    var taskId: Int? = null,
    var thumbnailImageUrl: String? = null,
    var opusName: String? = null,
    var opusAuthor: String? = null,
    var opusTime: String? = null,
    var isLike: Int? = null,
    var lineDrawingUrl: String? = null,
    var thumbsupNum: Int? = null,
    var commentNum: Int? = null,
    var visitNum: Int? = null,
    var isCopy: Boolean? = null,
) : IKeepEntity
