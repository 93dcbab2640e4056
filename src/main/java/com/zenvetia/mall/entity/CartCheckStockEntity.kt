package com.zenvetia.mall.entity

import com.zenvetia.calligraphy.base.IKeepEntity

/**
 * The answer of the stock check: one entry a SKU asked for.
 */
data class CartCheckStockEntity(
    var isHaveNotPublicProduct: Boolean? = null,
    var list: List<StockItem>? = null
) : IKeepEntity {
    data class StockItem(
        var productSkuId: Int? = null,
        var isStock: Boolean? = null,
        var stockNum: Int? = null
    ) : IKeepEntity
}
