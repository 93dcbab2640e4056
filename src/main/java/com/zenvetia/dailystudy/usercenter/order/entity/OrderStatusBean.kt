/*
 * Holds one order's status as mutable properties, from its number and state through amounts,
 * times, invoice, address and shipping data. Nested types model the sub-records, either as
 * IKeepEntity or as CommonStatus subclasses. Every field starts as an empty string or null, so
 * readers must check before use.
 */
package com.zenvetia.dailystudy.usercenter.order.entity

import com.zenvetia.calligraphy.base.IKeepEntity
import com.zenvetia.dailystudy.learn.entity.CommonStatus
import com.zenvetia.mall.entity.GoodsItemEntity

class OrderStatusBean : IKeepEntity {
    /**
     * 订单编号
     */
    var orderNo: String = ""
    /**
     * 订单状态
     */
    var orderStatus: String = ""
    var createTime: Long? = null
    var orderBill: OrderBillBean? = null

    /**
     * The current, expiry and stock-expiry times are separate nullable Longs, so any comparison
     * between them needs each value to be non-null first.
     */
    var currentTime: Long? = null
    /**
     * 订单过期时间
     */
    var expiredTime: Long? = null
    var stockExpiredTime: Long? = null
    var totalAmount: Double? = null
    /**
     * 应收款
     */
    var receivableAmount: Double? = null
    /**
     * 商品总总额
     */
    var productAmount: Double? = null
    /**
     * 优惠券抵扣金额
     */
    var offerAmount: Double? = null
    var totalOfferAmount: Double? = null

    /**
     * 运费
     */
    var expressAmount: Double? = null

    var discountRule: String? = null

    /**
     * Fields typed Any? have no declared shape, so a reader must check the runtime type before
     * using them.
     */
    var sdSubOrderList: Any? = null

    var discountVipValue: Any? = null

    var vipTotalAmount: Any? = null

    var maxDiscountRate: Double? = null


    var productList: Any? = null

    var isSplit: Any? = null

    var express: Any? = null

    var goldCoin: Any? = null

    var address: AddressBean? = null

    var addressCheckRule: String? = null

    var signedTime: Any? = null

    /**
     * Each split entry carries its own express fee, product list and list amount, apart from the
     * order-level totals.
     */
    var splitProductList: List<SplitProductListBean>? = null

    var orderMem: Any? = null

    var couponUser: Any? = null

    var openId: Any? = null
    /**
     * 获得友币
     */
    var getCoins: Int? = null
    /**
     * 抵扣友币
     */
    var creditDeductionAmount: Double? = null
    /**
     * 完成时间
     */
    var completeTime: Long? = null
    /**
     * 付款时间
     */
    var paidTime: Long? = null

    var brandId: Int? = null
    /**
     * 用户id
     */
    var userId: Int? = null
    /**
     * 用户电话
     */
    var telNumber: String? = null

    /**
     * Holds ExpressBean entries directly, while ExpressList below wraps the same element type in a
     * CommonStatus subclass.
     */
    var expressList: List<ExpressBean>? = null

    /**
     * Both strings default to empty rather than null, so an absent value reads as "" and not as
     * null.
     */
    class ExpressBean : IKeepEntity {
        var expressNo: String = ""
        var expressCompany: String = ""
    }

    /**
     * 拆单为商品的列表
     */
    class SplitProductListBean : CommonStatus() {
        var expressFee: Double? = null
        var productInfoList: List<GoodsItemEntity>? = null
        /**
         * 订单列表总计金额
         */
        var listAmount: Double? = null

        var viplistAmount: Any? = null
    }

    /**
     * Has its own telNumber, which is kept apart from the order-level telNumber.
     */
    class AddressBean : CommonStatus() {
        var isDefault: Any? = null
        var provinceName: String? = null
        var telNumber: String? = null
        var cityName: String? = null
        var sex: Int? = null
        var id: Int? = null
        var countyName: String? = null
        var detailInfo: String? = null
        var userName: String? = null
    }

    /**
     * Repeats the order's orderNo, userId and brandId, and nothing here keeps those copies in step
     * with the outer fields.
     */
    class OrderBillBean : IKeepEntity {
        var brandId: Any? = null
        var createTime: Any? = null
        var type: String? = null
        var title: String? = null
        var updateTime: Any? = null
        var companyCode: String? = null
        var orderNo: String? = null
        var id: Int? = null
        var userId: Int? = null
    }

    class ExpressList : CommonStatus() {
        var expressList: List<ExpressBean>? = null
    }


}
