/*
 * Carries one painting's detail as Moshi parses it from JSON. Every field is nullable with a null
 * default, so missing keys parse without error. PaintingDetailViewModel puts it into
 * detailLiveData after getPaintingDetail succeeds.
 */
package com.zenvetia.calligraphy.ui.bbs.painting

import com.squareup.moshi.JsonClass
import com.zenvetia.calligraphy.base.IKeepEntity

/**
 * Moshi codegen builds the adapter at compile time, and it uses the constructor defaults for
 * absent keys.
 */
@JsonClass(generateAdapter = true)
data class PaintingDetailDataObject(
    var opusId: Int? = null,
    var opusName: String? = null,
    var opusAuthor: String? = null,
    var opusTime: String? = null,
    var opusSize: String? = null,
    var opusCategory: String? = null,
    var opusContent: String? = null,
    var opusQuality: String? = null,
    var headImageUrl: String? = null,
    var lineDrawingUrl: String? = null,
    var previewImageUrl: String? = null,
    var opusSynopsis: String? = null,
    var opusDetails: String? = null,
    var taskId: Int? = null,
    var nextOpusId: Int? = null,
    var upperOpusId: Int? = null,
    var smallImageUrl: String? = null,
    var visitNum: Int? = null,
    var commentNum: Int? = null,
    var thumbsupNum: Int? = null,
    var isLike: Int? = null,
    var copyImageUrlSize: Int? = null,
) : IKeepEntity
