package com.zenvetia.mall.home.mall.bean

import com.squareup.moshi.JsonClass
import com.zenvetia.calligraphy.base.IKeepEntity

/**
 * A product (SPU) of a mall home category or of the weekend list. Fields as MallHomeSpuBeanJsonAdapter reads them.
 */
@JsonClass(generateAdapter = true)
data class MallHomeSpuBean(
    val productSpuId: Int,
    val thumbnail: String?,
    val salePrice: Float?,
    val productName: String?,
    val saleNum: Int?,
    val marketPrice: Float?
) : IKeepEntity {
    // The names the holders read.
    val imageUrl: String? get() = thumbnail
    val name: String? get() = productName
    val price: Float? get() = salePrice
    val originalPrice: Float? get() = marketPrice
}
