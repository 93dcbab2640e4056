package com.zenvetia.mall.product

import com.squareup.moshi.JsonClass
import com.zenvetia.calligraphy.base.IKeepEntity

/**
 * The coupons of a product. Fields as CouponListResultObjectJsonAdapter reads them.
 */
@JsonClass(generateAdapter = true)
data class CouponListResultObject(
    val list: ArrayList<CouponDataObject>? = null
) : IKeepEntity
