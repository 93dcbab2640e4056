/*
 * A page of foods, with paging counters and the foods themselves, read through Moshi's generated
 * adapter.
 */
package com.zenvetia.dailystudy.usercenter.ui.main.find

import com.squareup.moshi.JsonClass
import com.zenvetia.calligraphy.base.IKeepEntity

/**
 * Every property is a nullable var defaulting to null, so an absent key stays null.
 */
@JsonClass(generateAdapter = true)
data class FoodEntity(
    var pageNum: Int? = null,
    var pageSize: Int? = null,
    var size: Int? = null,
    var total: Int? = null,
    var isLastPage: Boolean? = null,
    var list: List<FoodListEntity>? = null,
) : IKeepEntity
