package com.zenvetia.bf.entity

/** The user's unpaid orders and deposits of a room. */
data class BFUnpayWrapBean(
    var orderList: List<BFUnpayProductBean>? = null,
    var depositList: List<BFUnpayDepositBean>? = null,
)
