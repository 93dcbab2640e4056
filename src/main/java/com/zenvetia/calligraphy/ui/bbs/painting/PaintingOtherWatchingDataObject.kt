/*
 * Wraps the suggested-paintings list. A null list stands for an absent or null key.
 */
package com.zenvetia.calligraphy.ui.bbs.painting

import com.squareup.moshi.JsonClass
import com.zenvetia.calligraphy.base.IKeepEntity

@JsonClass(generateAdapter = true)
data class PaintingOtherWatchingDataObject(
    var list: List<PaintingOtherSeeDataObject>? = null,
) : IKeepEntity
