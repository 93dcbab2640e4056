package com.zenvetia.dailystudy.usercenter.ui.order

import com.squareup.moshi.JsonClass
import com.zenvetia.calligraphy.base.IKeepEntity

/**
 * A paid course order as the order detail shows it (read by MyOrderDetailEntityJsonAdapter, which
 * names its fields and which of them have defaults).
 */
@JsonClass(generateAdapter = true)
data class MyOrderDetailEntity(
    val itemNo: String = "",
    val itemName: String? = null,
    val livePicUrl: String? = null,
    val orderNo: String = "",
    val couponAmount: Double?,
    val agreementName: String? = null,
    val expireTime: String = "",
    val currentTime: String = "",
    val orderStatus: String = "",
    val orderType: String = "",
    val paidAmount: Double?,
    val paidTime: String = "",
    val region: String? = null,
    val totalAmount: Double?,
    val canLaunch: Int?,
    val showComplainButton: Int?,
    val subOrderNo: String?,
    val teacherWechat: String?,
    val wxChatId: String?,
    val rosterTeacherWechat: String?,
    val rosterTeacherWxId: String?
) : IKeepEntity
