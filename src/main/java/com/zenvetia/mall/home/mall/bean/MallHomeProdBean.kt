package com.zenvetia.mall.home.mall.bean

import com.squareup.moshi.JsonClass
import com.zenvetia.calligraphy.base.IKeepEntity

/**
 * A hot-list (recommended) product of the mall home. Fields as MallHomeProdBeanJsonAdapter reads them.
 */
@JsonClass(generateAdapter = true)
data class MallHomeProdBean(
    val productName: String?,
    val productSkuId: Int,
    val productSpuId: Int,
    val thumbnail: String?,
    val saleNum: Int?,
    val salePrice: Float?,
    val skuTitle: String?,
    val productId: Int?,
    val productType: String?
) : IKeepEntity {
    // The names the holders and adapters read.
    val imageUrl: String? get() = thumbnail
    val title: String? get() = productName
    val name: String? get() = productName
    val price: Float? get() = salePrice
    val soldCount: Int? get() = saleNum
    val itemId: Int get() = productSkuId
}
