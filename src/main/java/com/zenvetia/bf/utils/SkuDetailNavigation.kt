package com.zenvetia.bf.utils

import android.content.Context
import app.router.LoginNavigator
import com.zenvetia.mall.entity.GoodsItemEntity
import router.ARouterHolder

/**
 * Buys a mall SKU pushed into the video room: the mall's order confirmation (route
 * /order/orderDetail, the one its product page's buy-now opens) for count pieces of it, marked
 * with where the purchase came from.
 */
fun LoginNavigator.openSkuDetail(context: Context, skuId: Int, count: Int, source: String) {
    ARouterHolder.getInstance().build("/order/orderDetail")
        .withSerializable("orderList", arrayListOf(GoodsItemEntity(productNum = count, productId = skuId)))
        .withString("secChannelCode", source)
        .navigation(context)
}
