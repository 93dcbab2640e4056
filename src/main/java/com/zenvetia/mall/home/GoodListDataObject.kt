package com.zenvetia.mall.home

import com.squareup.moshi.JsonClass
import com.zenvetia.calligraphy.base.IKeepEntity

/**
 * A product of a mall category list. Fields as GoodListDataObjectJsonAdapter reads them.
 */
@JsonClass(generateAdapter = true)
data class GoodListDataObject(
    val productSpuId: Int? = null,
    val productSkuId: Int? = null,
    val title: String? = null,
    val subTitle: String? = null,
    val headImg: String? = null,
    val descInfoImgs: String? = null,
    val productId: Int? = null,
    val publicStatus: Int? = null,
    val marketPrice: Double? = null,
    val minSalePrice: Double? = null,
    val maxSalePrice: Double? = null,
    val vipPrice: Double? = null,
    val saleCount: Int? = null,
    val productSkuNum: Int? = null,
    val thumbnail: String? = null,
    val couponAmount: Double? = null,
    val creditDeductionAmount: Double? = null,
    val label: String? = null
) : IKeepEntity {
    /** The labels of [label], a comma-separated list. */
    val labels: List<String>?
        get() = label?.split(",")?.map { it.trim() }?.filter { it.isNotEmpty() }
}
