package com.zenvetia.dailystudy.learn.entity

import com.zenvetia.calligraphy.base.IKeepEntity

/**
 * The class teacher's WeChat QR code of an order.
 */
data class TeacherQrCodeBean(
    var wxChatId: String? = null,
    var wxChatCode: String? = null
) : IKeepEntity
