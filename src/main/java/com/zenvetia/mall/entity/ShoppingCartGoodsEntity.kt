package com.zenvetia.mall.entity

import com.zenvetia.calligraphy.base.IKeepEntity

/**
 * The shopping cart: its lines and the amounts of the checked ones.
 */
data class ShoppingCartGoodsEntity(
    var productList: List<GoodsItemEntity>? = null,
    var totalAmount: Double? = null,
    var discountsAmount: Double? = null
) : IKeepEntity
