package com.zenvetia.mall.entity

import com.zenvetia.calligraphy.base.IKeepEntity
import com.zenvetia.dailystudy.learn.entity.CommonStatus
import java.io.Serializable

/**
 * A line of the shopping cart or of an order: a product SKU (productId) and its quantity, with
 * what the cart and order lists show of it (a CommonStatus, as the order list's goods rows). Passed to the order screens as a Serializable list.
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
    var stockNum: Int? = null,
    /** 1 on sale, 0 taken off. */
    var publicStatus: Int? = null
) : CommonStatus(), IKeepEntity, Serializable {
    // Inherited from CommonStatus: status ("CHECKED" or "UNCHECK" in the cart, the order's status
    // in the order list), orderNo, creditDeductionAmount, amounts.
    /** true on the first goods row of an order in the order list. */
    var first: Boolean = false
}
