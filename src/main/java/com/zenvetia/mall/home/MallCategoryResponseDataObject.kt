package com.zenvetia.mall.home

import com.squareup.moshi.JsonClass
import com.zenvetia.calligraphy.base.IKeepEntity

/**
 * The mall category tree. Fields as MallCategoryResponseDataObjectJsonAdapter reads them.
 */
@JsonClass(generateAdapter = true)
data class MallCategoryResponseDataObject(
    val firstCategory: List<MallFirstCategoryDataObject> = emptyList()
) : IKeepEntity
