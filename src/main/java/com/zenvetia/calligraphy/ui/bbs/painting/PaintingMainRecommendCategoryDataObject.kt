/*
 * A category entry from JSON with a display label, its value and its search text, all optional.
 */
package com.zenvetia.calligraphy.ui.bbs.painting

import com.squareup.moshi.JsonClass
import com.zenvetia.calligraphy.base.IKeepEntity

@JsonClass(generateAdapter = true)
data class PaintingMainRecommendCategoryDataObject(
    var displayValue: String? = null,
    var value: String? = null,
    var searchTxt: String? = null,
) : IKeepEntity
