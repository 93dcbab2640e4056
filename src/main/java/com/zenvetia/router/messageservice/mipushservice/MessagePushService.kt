package com.zenvetia.router.messageservice.mipushservice

import android.content.Context
import com.alibaba.android.arouter.facade.template.IProvider

/**
 * The app side of push messages, found through ARouter (/message/MessagePushServiceImpl): a push
 * client hands each message it receives (its msgSubType and JSON payload) or notification extras
 * here, and the implementation opens the matching screen.
 */
interface MessagePushService : IProvider {
    fun handleMessage(msgSubType: String?, jsonStr: String)

    fun handleExtras(extras: Map<String?, String>?)
}
