package com.zenvetia.mall.home

import com.squareup.moshi.JsonClass
import com.zenvetia.calligraphy.base.IKeepEntity

/**
 * One page of a category's products. Fields as GoodListResponseDataObjectJsonAdapter reads them.
 */
@JsonClass(generateAdapter = true)
data class GoodListResponseDataObject(
    val total: Int = 0,
    val list: List<GoodListDataObject>? = null,
    val pageNum: Int = 0,
    val pageSize: Int = 0,
    val size: Int = 0,
    val startRow: Int = 0,
    val endRow: Int = 0,
    val pages: Int = 0,
    val prePage: Int = 0,
    val nextPage: Int = 0,
    val isFirstPage: Boolean = false,
    val isLastPage: Boolean = false,
    val hasPreviousPage: Boolean = false,
    val hasNextPage: Boolean = false,
    val navigatePages: Int = 0,
    val navigateFirstPage: Int = 0,
    val navigateLastPage: Int = 0
) : IKeepEntity
