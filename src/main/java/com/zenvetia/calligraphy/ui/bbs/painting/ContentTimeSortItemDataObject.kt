/*
 * One tile of a content or time sort: its name, cover string and type, all nullable.
 */
package com.zenvetia.calligraphy.ui.bbs.painting

import com.squareup.moshi.JsonClass
import com.zenvetia.calligraphy.base.IKeepEntity

@JsonClass(generateAdapter = true)
data class ContentTimeSortItemDataObject(
    var name: String? = null,
    var cover: String? = null,
    var type: Int? = null,
) : IKeepEntity
