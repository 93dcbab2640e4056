package com.zenvetia.mall.product

import com.squareup.moshi.JsonClass
import com.zenvetia.calligraphy.base.IKeepEntity

/**
 * A mall product's detail. Fields as ProductDetailDataObjectJsonAdapter reads them; productAttrs is
 * a JSON array text of {attr_key, attr_value}, label a comma-separated list.
 */
@JsonClass(generateAdapter = true)
data class ProductDetailDataObject(
    val productId: Int = 0,
    val productSpuId: Int? = null,
    val headImg: String? = null,
    val productTitle: String? = null,
    val productSubTitle: String? = null,
    val productAttrs: String? = null,
    val descInfoImgs: String? = null,
    val productStock: Int? = null,
    val saleCount: Int? = null,
    val marketPrice: Double? = null,
    val creditDeductionAmount: Double? = null,
    val minSalePrice: Double? = null,
    val maxSalePrice: Double? = null,
    val productSkuNum: Int? = null,
    val otherAttrsList: List<ProductAttrsDataObject>? = null,
    val otherAttrs: String? = null,
    val publicStatus: Int = 0,
    val couponList: ArrayList<Double>? = null,
    val label: String? = null
) : IKeepEntity {
    /** The labels of [label]. */
    val labels: List<String>?
        get() = label?.split(",")?.map { it.trim() }?.filter { it.isNotEmpty() }
}
