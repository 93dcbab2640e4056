package com.zenvetia.course.ui.video.fragvideo.entity

/** A mall SPU (/miniMall/order_api/product/detailBySpuIds). */
data class SpuEntity(
    var productSpuId: Int? = null,
    var title: String? = null,
    var headImg: String? = null,
    var minSalePrice: Double? = null,
    var maxSalePrice: Double? = null,
)
