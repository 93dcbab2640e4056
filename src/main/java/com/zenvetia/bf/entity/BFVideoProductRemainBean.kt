package com.zenvetia.bf.entity

/** Places bought (then left) of one goods item (itemNo) or one deposit amount. */
data class BFVideoProductRemainBean(
    var itemNo: String? = "",
    var deposit: Double? = null,
    var quota: Int? = 0,
)
