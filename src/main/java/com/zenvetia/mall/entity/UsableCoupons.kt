package com.zenvetia.mall.entity

import com.zenvetia.calligraphy.base.IKeepEntity

/**
 * A coupon of the user: couponType "VOUCHER" (an amount off) or "DISCOUNT" (a rate), couponStatus
 * "ACTIVE" while it can be used, valid from validBegin to validEnd (date-time text).
 */
data class UsableCoupons(
    val couponId: String? = null,
    val couponType: String? = null,
    val couponValue: String? = null,
    val couponStatus: String? = null,
    val activityName: String? = null,
    val validBegin: String? = null,
    val validEnd: String? = null,
) : IKeepEntity
