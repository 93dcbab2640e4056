/*
 * Holds one summary row of the mall order list. Both amounts default to 0.0 and the products are a
 * typed list of GoodsItemEntity.
 */
package com.zenvetia.dailystudy.usercenter.order.entity

import com.zenvetia.calligraphy.base.IKeepEntity
import com.zenvetia.mall.entity.GoodsItemEntity

/**
 * 商城 - 订单列表bean
 */
class OrderListBean : IKeepEntity {
    var orderStatus: String? = null
    var orderNo: String = ""
    var receivableAmount: Double = 0.0 //订单实际支付金额
    var totalAmount: Double = 0.0 //订单原价
    var paidTime: Long? = null
    var productList: List<GoodsItemEntity>? = null
    var createTime: Long? = null
    var completeTime: Long? = null
    var totalOfferAmount: Double? = null //订单优惠金额
    /**
     * This field is Any?, unlike the other amounts here, so it accepts any value without type
     * checks.
     */
    var vipTotalAmount: Any? = null //vip价格
    var expiredTime: Long? = null
    var stockExpiredTime: Long? = null
    var offerAmount: Double? = null // 总活动优惠
    var discountRule: String? = null
    var maxDiscountRate: Double? = null
    var expressAmount: Double? = null //运费
}
