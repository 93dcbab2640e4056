/*
 * Holds one product's SPU and SKU ids, titles, images, market and sale prices and two
 * publish-status ints, read by Moshi; every field may be null, and it is Serializable.
 */
package com.zenvetia.dailystudy.usercenter.entity

import com.squareup.moshi.JsonClass
import com.zenvetia.calligraphy.base.IKeepEntity

@JsonClass(generateAdapter = true)
data class ZhouYiProductInfoEntity(
    var productSpuId: Int? = null,
    var productSkuId: Int? = null,
    var productTitle: String? = null,
    var productSubTitle: String? = null,
    var headImg: String? = null,
    var marketPrice: Double? = null,
    var salePrice: Double? = null,
    var thumbnail: String? = null,
    var spuPublicStatus: Int? = null,
    var publicStatus: Int? = null,
) : IKeepEntity, java.io.Serializable
