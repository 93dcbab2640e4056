package com.zenvetia.mall.home

import com.squareup.moshi.JsonClass
import com.zenvetia.calligraphy.base.IKeepEntity

/**
 * A flat mall category. Fields as MallCategoryDataObjectJsonAdapter reads them.
 */
@JsonClass(generateAdapter = true)
data class MallCategoryDataObject(
    val id: Int? = null,
    val categoryName: String? = "",
    val showName: String? = "",
    val categoryLevel: Int? = null,
    val parentCategoryId: Int? = null
) : IKeepEntity
