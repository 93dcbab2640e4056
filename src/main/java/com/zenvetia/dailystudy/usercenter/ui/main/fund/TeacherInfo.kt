package com.zenvetia.dailystudy.usercenter.ui.main.fund

/**
 * The user's teacher: the WeChat QR code picture and WeChat id.
 */
data class TeacherInfo(
    val teacherQrCode: String? = null,
    val teacherWechat: String? = null
)
