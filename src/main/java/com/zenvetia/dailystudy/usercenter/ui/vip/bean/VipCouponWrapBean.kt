package com.zenvetia.dailystudy.usercenter.ui.vip.bean

import com.zenvetia.calligraphy.base.IKeepEntity

/**
 * Answer of memberInfo/vipCoupons: the VIP coupons and their total amount.
 */
data class VipCouponWrapBean(
    val totalCouponAmount: Double? = null,
    val couponList: List<VipCouponBean>? = null
) : IKeepEntity
