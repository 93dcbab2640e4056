package com.zenvetia.mall.home

import com.squareup.moshi.JsonClass
import com.zenvetia.calligraphy.base.IKeepEntity

/**
 * A second-level mall category. Fields as MallSecondCategoryDataObjectJsonAdapter reads them.
 */
@JsonClass(generateAdapter = true)
data class MallSecondCategoryDataObject(
    val secondCategoryName: String? = null,
    val secondCategoryId: Int? = null,
    val secondShowName: String? = null
) : IKeepEntity
