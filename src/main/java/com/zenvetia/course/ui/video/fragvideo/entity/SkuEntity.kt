package com.zenvetia.course.ui.video.fragvideo.entity

/** A mall SKU (/miniMall/order_api/product/detailBySkuIds). */
data class SkuEntity(
    var productSkuId: Int? = null,
    var productTitle: String? = null,
    var headImg: String? = null,
    var marketPrice: Double? = null,
    var salePrice: Double? = null,
)
