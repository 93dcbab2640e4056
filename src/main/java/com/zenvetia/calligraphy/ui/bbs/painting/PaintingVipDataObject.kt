/*
 * The VIP state for one painting. PaintingDetailViewModel shows it and takes balance as
 * pendingCredits, using 0 when balance is absent.
 */
package com.zenvetia.calligraphy.ui.bbs.painting

import com.squareup.moshi.JsonClass
import com.zenvetia.calligraphy.base.IKeepEntity

@JsonClass(generateAdapter = true)
data class PaintingVipDataObject(
    var isVip: Boolean? = null,
    var balance: Int? = null,
    var isSee: Boolean? = null,
    var originImageUrl: String? = null,
    var lineDrawingUrl: String? = null,
) : IKeepEntity
