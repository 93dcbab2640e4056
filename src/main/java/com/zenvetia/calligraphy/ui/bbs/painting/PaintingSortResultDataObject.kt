/*
 * Filter options from the server: content and time groups plus a list of authors, where the list
 * and its entries may each be null.
 */
package com.zenvetia.calligraphy.ui.bbs.painting

import com.squareup.moshi.JsonClass
import com.zenvetia.calligraphy.base.IKeepEntity

@JsonClass(generateAdapter = true)
data class PaintingSortResultDataObject(
    var content: ContentTimeSortDataObject? = null,
    var time: ContentTimeSortDataObject? = null,
    var author: List<AuthorSortDataObject?>? = null,
) : IKeepEntity
