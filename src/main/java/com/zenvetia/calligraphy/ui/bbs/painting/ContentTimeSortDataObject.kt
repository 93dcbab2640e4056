/*
 * A content or time sort: its name, searchKey and item list. PaintingCategoryViewModel stores one
 * of these in contentSort and one in timeSort.
 */
package com.zenvetia.calligraphy.ui.bbs.painting

import com.squareup.moshi.JsonClass
import com.zenvetia.calligraphy.base.IKeepEntity

@JsonClass(generateAdapter = true)
data class ContentTimeSortDataObject(
    var name: String? = null,
    var searchKey: String? = null,
    var list: List<ContentTimeSortItemDataObject>? = null,
) : IKeepEntity
