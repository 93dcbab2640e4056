package com.zenvetia.calligraphy.ui.bbs.painting

import com.zenvetia.calligraphy.base.IKeepEntity

/**
 * One filter of a painting category: the search key it sets (opusAuthor, opusContent, opusTime)
 * and the values offered for it.
 */
data class PaintingCategoryItemDataObject(
    var searchKey: String? = null,
    var value: List<String> = emptyList()
) : IKeepEntity
