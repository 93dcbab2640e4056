package com.zenvetia.core.utils.pay

import android.content.Context
import com.tencent.mm.opensdk.modelpay.PayReq
import com.tencent.mm.opensdk.openapi.WXAPIFactory
import app.router.PushConfig

/**
 * Opens WeChat Pay with the prepay parameters the server gave, through the WeChat open SDK. The
 * result comes back to WXPayEntryActivity. Returns false when WeChat could not be opened.
 */
object WxPayHelper {
    @JvmField
    val instance: WxPayHelper = this

    @JvmStatic
    @JvmOverloads
    fun pay(
        context: Context,
        partnerId: String?,
        prepayId: String?,
        packageValue: String?,
        nonceStr: String?,
        timeStamp: String?,
        sign: String?,
        extData: String? = null
    ): Boolean {
        val api = WXAPIFactory.createWXAPI(context.applicationContext, PushConfig.WX_APP_ID)
        if (!api.isWXAppInstalled) {
            return false
        }
        api.registerApp(PushConfig.WX_APP_ID)
        val req = PayReq()
        req.appId = PushConfig.WX_APP_ID
        req.partnerId = partnerId
        req.prepayId = prepayId
        req.packageValue = packageValue
        req.nonceStr = nonceStr
        req.timeStamp = timeStamp
        req.sign = sign
        req.extData = extData
        return api.sendReq(req)
    }

    @JvmStatic
    fun startPay(
        context: Context,
        partnerId: String?,
        prepayId: String?,
        packageValue: String?,
        nonceStr: String?,
        timeStamp: String?,
        sign: String?
    ): Boolean = pay(context, partnerId, prepayId, packageValue, nonceStr, timeStamp, sign)
}
