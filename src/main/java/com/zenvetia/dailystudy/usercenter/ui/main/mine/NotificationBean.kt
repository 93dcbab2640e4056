package com.zenvetia.dailystudy.usercenter.ui.main.mine

/**
 * One push-notification switch of the message centre (/msgCenter/app/setting/list): enabled 1 is
 * on, 0 off.
 */
data class NotificationBean(
    val id: Int = 0,
    var msgType: String = "",
    var enabled: Int = 0
)
