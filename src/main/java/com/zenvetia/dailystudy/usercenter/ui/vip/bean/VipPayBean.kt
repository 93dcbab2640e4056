package com.zenvetia.dailystudy.usercenter.ui.vip.bean

import com.zenvetia.calligraphy.base.IKeepEntity

/**
 * A created order and the WeChat pay parameters for it.
 */
data class VipPayBean(
    val orderNo: String = "",
    val partnerId: String? = null,
    val prepayId: String? = null,
    val packageValue: String? = null,
    val nonceStr: String? = null,
    val timeStamp: String? = null,
    val sign: String? = null
) : IKeepEntity
