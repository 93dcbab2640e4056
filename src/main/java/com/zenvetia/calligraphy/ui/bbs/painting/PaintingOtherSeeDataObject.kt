/*
 * One painting suggested from what others viewed, parsed by Moshi with every field nullable. It is
 * the element type of PaintingOtherWatchingDataObject.list.
 */
package com.zenvetia.calligraphy.ui.bbs.painting

import com.squareup.moshi.JsonClass
import com.zenvetia.calligraphy.base.IKeepEntity

@JsonClass(generateAdapter = true)
data class PaintingOtherSeeDataObject(
    var opusId: Int? = null,
    var opusName: String? = null,
    var opusAuthor: String? = null,
    var opusTime: String? = null,
    var viewCount: Int? = null,
    var commentCount: Int? = null,
    var likeCount: Int? = null,
    var isLike: Boolean? = null,
    var opusSynopsis: String? = null,
    var headImageUrl: String? = null,
    var thumbnailImageUrl: String? = null,
    var taskId: Int? = null,
) : IKeepEntity
