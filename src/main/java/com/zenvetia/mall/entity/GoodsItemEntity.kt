package com.zenvetia.mall.entity

import com.zenvetia.calligraphy.base.IKeepEntity
import java.io.Serializable

/**
 * A line of the shopping cart or of an order: a product SKU (productId) and its quantity, with
 * what the cart and order lists show of it. Passed to the order screens as a Serializable list.
 */
data class GoodsItemEntity(
    /** The cart line's id (remove, check, quantity). */
    var id: Int? = null,
    /** The product SKU id. */
    var productId: Int = 0,
    var productNum: Int = 0,
    var productSpuId: Int? = null,
    var title: String? = null,
    var productName: String? = null,
    var skuName: String? = null,
    var thumbnail: String? = null,
    var headImg: String? = null,
    var salePrice: Double? = null,
    var itemPrice: Double? = null,
    var creditDeductionAmount: Double? = null,
    var stockNum: Int? = null,
    /** 1 on sale, 0 taken off. */
    var publicStatus: Int? = null,
    /** "CHECKED" or "UNCHECK" in the cart. */
    var status: String? = null
) : IKeepEntity, Serializable
