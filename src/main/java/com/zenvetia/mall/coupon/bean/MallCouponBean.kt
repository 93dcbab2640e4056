package com.zenvetia.mall.coupon.bean

import com.zenvetia.calligraphy.base.IKeepEntity

/**
 * One mall coupon of the user. reqStatus is set by the app: 1 when it came from the valid list,
 * 2 when from the not valid list.
 */
data class MallCouponBean(
    val couponId: Int? = null,
    val couponName: String? = null,
    val couponAmount: Double? = null,
    val couponUsage: String? = null,
    val couponContent: String? = null,
    val couponStatus: Int? = null,
    val validStartTime: String? = null,
    val validEndTime: String? = null,
    var reqStatus: Int = 0
) : IKeepEntity
