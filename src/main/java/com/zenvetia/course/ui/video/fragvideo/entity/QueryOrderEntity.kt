package com.zenvetia.course.ui.video.fragvideo.entity

/** An order of the room's goods (/joint/app/api/productOrder/detail). orderStatus: UNPAID, PAID, CANCELED, ... */
data class QueryOrderEntity(
    var orderNo: String? = null,
    var orderStatus: String? = null,
    var itemNo: String? = null,
)
