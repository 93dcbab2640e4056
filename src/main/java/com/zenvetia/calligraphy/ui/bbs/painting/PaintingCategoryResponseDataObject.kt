package com.zenvetia.calligraphy.ui.bbs.painting

import com.zenvetia.calligraphy.base.IKeepEntity

/**
 * The category screen of the painting library: one filter table per category (content, time, author).
 */
data class PaintingCategoryResponseDataObject(
    var categoryList: List<PaintingCategoryDataObject> = emptyList()
) : IKeepEntity
