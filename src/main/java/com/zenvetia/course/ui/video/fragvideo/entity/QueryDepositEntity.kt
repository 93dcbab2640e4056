package com.zenvetia.course.ui.video.fragvideo.entity

/** The user's deposit of a room (/joint/app/api/productDeposit/detail). depositState: UNPAID, PAID, REFUNDED, CANCELED, ... */
data class QueryDepositEntity(
    var id: String? = null,
    var depositNo: String? = null,
    var depositState: String? = null,
    var itemNo: String? = null,
    var price: Double? = null,
    var createTime: Long? = null,
)
