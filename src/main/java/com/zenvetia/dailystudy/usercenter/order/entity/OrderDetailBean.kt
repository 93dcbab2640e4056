/*
 * Holds one mall order's detail as mutable, nullable fields that are all set after construction,
 * with a nested coupon type for the applied coupon. The address and split-product entries reuse
 * nested types of OrderStatusBean, so changing those types changes this bean too. Fields typed
 * Any? accept whatever value is assigned and give no type checks, while orderNo and
 * receivableAmount start as an empty string and 0.0 rather than null.
 */
package com.zenvetia.dailystudy.usercenter.order.entity

import com.zenvetia.calligraphy.base.IKeepEntity

/**
 * 商城 - 查看订单详情bean
 */
class OrderDetailBean : IKeepEntity {
    var appId: Any? = null
    var goldCoin: Int? = null
    var getCoins: Any? = null
    var userId: Int? = null
    var orderBill: Any? = null
    var orderStatus: Any? = null
    var currentTime: Any? = null
    var createTime: Long? = null
    var signedTime: Any? = null
    var orderNo: String = ""
    var isSplit: Int? = null
    var brandId: Int? = null
    var openId: Any? = null
    var address: OrderStatusBean.AddressBean? = null
    var express: Any? = null
    var orderMem: Any? = null
    var receivableAmount: Double = 0.0 //订单实际支付金额
    var totalAmount: Double? = null //订单原价
    var paidTime: Long? = null
    var totalOfferAmount: Double? = null //订单优惠金额
    var vipTotalAmount: Double? = null //vip优惠金额
    var expiredTime: Long? = null
    var stockExpiredTime: Long? = null
    var productAmount: Double? = null
    var offerAmount: Double? = null
    var discountVipValue: Any? = null
    var discountRule: Any? = null
    /**
     * Only the values A and B are described, but the field is a plain String, so any other value
     * is stored unchecked.
     */
    var addressCheckRule: String? = null //A ：本地校验，B：传到顺丰校验
    var maxDiscountRate: Double? = null
    var expressAmount: Double? = null //运费
    var sdSubOrderList: Any? = null
    /**
     * Unlike productList, expressList and sdSubOrderList, which are Any?, this list has a concrete
     * element type.
     */
    var splitProductList: List<OrderStatusBean.SplitProductListBean>? = null
    var expressList: Any? = null
    var productList: Any? = null
    var couponUser: CouponBean? = null
    /**
     * The four credit fields start as false, 0 and 0.0 instead of null, yet their types still
     * allow null to be assigned.
     */
    var canUseCredit: Boolean? = false  // 是否可使用积分
    var creditNum: Int? = 0  // 可使用积分数
    var userCreditNum: Int? = 0  // 用户拥有积分数
    var creditDeductionAmount: Double? = 0.0  // 积分可抵扣金额，单位：元

    /**
     * Each coupon field except couponUsage is non-null and starts as 0, false or an empty string.
     */
    class CouponBean : IKeepEntity {
        var couponId: Int = 0
        var isCheck: Boolean = false
        var id: String = ""
        var couponName: String = ""
        var couponAmount: String = ""
        var couponValidStartTime: String = ""
        var couponValidEndTime: String = ""

        //满减券使用门槛及说明
        var couponUsage: String? = ""

        //券是否可使用，1：可使用，2：不可使用
        var isCanUse: Int = 1

        //优惠券可使用的开始时间
        var startTime: String = ""

        //优惠券可使用的结束时间
        var endTime: String = ""
    }
}
