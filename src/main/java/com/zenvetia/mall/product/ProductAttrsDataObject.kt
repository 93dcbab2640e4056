package com.zenvetia.mall.product

import com.zenvetia.calligraphy.base.IKeepEntity
import java.io.Serializable

/**
 * One service promise of a product (ProductDetailDataObject.otherAttrsList): a title and its text.
 */
data class ProductAttrsDataObject(
    val title: String? = null,
    val content: String? = null
) : IKeepEntity, Serializable
