package com.zenvetia.dailystudy.usercenter.ui.vip.bean

import com.zenvetia.calligraphy.base.IKeepEntity

/**
 * One VIP coupon; hasStatus is true once the user has received it.
 */
data class VipCouponBean(
    val couponAmount: Double? = null,
    val couponUsage: String? = null,
    var hasStatus: Boolean = false
) : IKeepEntity
