package com.zenvetia.bf.utils

import android.content.Context
import app.router.LoginNavigator
import com.zenvetia.dailystudy.usercenter.order.OrderDetailActivity
import com.zenvetia.mall.entity.GoodsItemEntity

/**
 * Buys a mall SKU pushed into the video room: the mall's order confirmation for count pieces of
 * it, marked with where the purchase came from (as the product page's buy-now does).
 */
fun LoginNavigator.openSkuDetail(context: Context, skuId: Int, count: Int, source: String) {
    OrderDetailActivity.launchWithOrderList(
        context,
        arrayListOf(GoodsItemEntity(productNum = count, productId = skuId)),
        source
    )
}
