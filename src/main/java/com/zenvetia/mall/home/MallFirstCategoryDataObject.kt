package com.zenvetia.mall.home

import com.squareup.moshi.JsonClass
import com.zenvetia.calligraphy.base.IKeepEntity

/**
 * A first-level mall category with its second-level ones. Fields as MallFirstCategoryDataObjectJsonAdapter reads them.
 */
@JsonClass(generateAdapter = true)
data class MallFirstCategoryDataObject(
    val firstCategoryName: String? = null,
    val firstShowName: String? = null,
    val firstCategoryId: Int? = null,
    val secondCategory: List<MallSecondCategoryDataObject>? = null
) : IKeepEntity
