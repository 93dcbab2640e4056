package com.zenvetia.dailystudy.usercenter.ui.myorder

import com.squareup.moshi.JsonClass
import com.zenvetia.calligraphy.base.IKeepEntity

/**
 * One order of the user's order list (course orders, orderType 1, and deposits, orderType 2).
 * orderStatus "UNPAID" marks an order still to be paid; times are epoch milliseconds.
 */
@JsonClass(generateAdapter = true)
data class MyOrderBean(
    val classId: Int? = null,
    val liveId: Int? = null,
    val couponAmount: Double? = null,
    val createTime: Long? = null,
    val currentTime: Long? = null,
    val expireTime: Long? = null,
    val expireTimeDt: Long? = null,
    val itemName: String? = null,
    val itemNo: String,
    val orderDetailNo: String? = null,
    val orderId: Int,
    val orderNumber: String,
    val orderStatus: String,
    val orderStatusName: String,
    val orderType: Int,
    val orderTypeLabel: String,
    val paidAmount: Double,
    val paidTime: Long? = null,
    val pictureUrl: String? = null,
    val totalAmount: Double? = null,
    val courseId: String? = null,
    val courseType: Int? = null,
) : IKeepEntity

/** The user's orders, split into paid and unpaid. */
@JsonClass(generateAdapter = true)
data class MyOrderWrapBean(
    val paidList: List<MyOrderBean>? = null,
    val unPaidList: List<MyOrderBean>? = null,
) : IKeepEntity
