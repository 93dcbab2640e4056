/*
 * Holds a mutable, Serializable set of amount, flag, type, status and order-number fields.
 * Subclasses can extend it, and every field starts at zero, false or an empty string.
 */
package com.zenvetia.dailystudy.learn.entity

import com.zenvetia.calligraphy.base.IKeepEntity
import java.io.Serializable

open class CommonStatus : Serializable, IKeepEntity {
    var creditDeductionAmount: Double = 0.0 //学分抵扣金额
    var haveCoupon: Boolean = false         //是否有可用优惠券
    var offerAmount: Double = 0.0
    var productAmount: Double = 0.0
    var receivableAmount: Double = 0.0      //待支付金额
    var totalAmount: Double = 0.0
    var type: Int = 0
    var status: String? = ""
    var orderNo: String = ""
    /**
     * Nullable, unlike haveCoupon, so it may hold null even though it starts as false.
     */
    var canUseCredit: Boolean? = false
}
