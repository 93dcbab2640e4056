package com.zenvetia.core.utils.pay

import android.app.Activity
import android.content.Context
import android.os.Handler
import android.os.Looper
import callback.JsonCallback
import com.alipay.sdk.app.PayTask
import com.tencent.mm.opensdk.openapi.WXAPIFactory
import app.router.PushConfig
import com.zenvetia.core.net.ApiHost
import http.HttpRequest
import okhttp3.Call
import org.json.JSONObject

/**
 * Checks that a pay method can be used on this device and starts the payment: the server turns the
 * order into prepay parameters, then the pay app opens. WeChat ("FM_WEIXIN") needs its app: when it
 * is not installed the payment ends at once with an error text. Alipay ("FM_ALIPAY") pays through its
 * SDK (its app, or its web cashier without one), away from the main thread; anything but its
 * success status (9000) ends with the SDK's memo.
 */
class PayAvailabilityChecker {

    fun isAvailable(context: Context, payMethod: String): Boolean {
        if (payMethod == PAY_ALIPAY) return true
        if (payMethod != PAY_WEIXIN) return false
        return WXAPIFactory.createWXAPI(context.applicationContext, PushConfig.WX_APP_ID).isWXAppInstalled
    }

    fun isPayAvailable(context: Context, payMethod: String): Boolean = isAvailable(context, payMethod)

    fun check(activity: Activity, param: PayReqParam, callback: PayCallbackBase) {
        if (!isAvailable(activity, param.payMethod)) {
            callback.onResult(NOT_AVAILABLE)
            return
        }
        HttpRequest.getInstance()
            .url(ApiHost.getZenvetiaApi(), "/tradeApi/trade/prePay")
            .addParam("orderNumber", param.orderNumber)
            .addParam("payMethod", param.payMethod)
            .addParam("payAmount", param.payAmountInput)
            .post()
            .build()
            .execute(object : JsonCallback() {
                override fun onError(call: Call?, e: Exception?, id: Int) {
                    callback.onResult(e?.message ?: PAY_FAILED)
                }

                override fun onResponse(json: JSONObject?, id: Int) {
                    val data = json?.optJSONObject("data")
                    if (json?.optInt("code") != 200 || data == null) {
                        callback.onResult(json?.optString("msg", PAY_FAILED) ?: PAY_FAILED)
                        return
                    }
                    if (param.payMethod == PAY_ALIPAY) {
                        payByAlipay(activity, data.optString("orderInfo"), callback)
                        return
                    }
                    val opened = WxPayHelper.pay(
                        activity,
                        data.optString("partnerId"),
                        data.optString("prepayId"),
                        data.optString("packageValue"),
                        data.optString("nonceStr"),
                        data.optString("timeStamp"),
                        data.optString("sign"),
                        param.orderNumber
                    )
                    if (opened) callback.regResultReceiver() else callback.onResult(PAY_FAILED)
                }
            })
    }

    fun pay(activity: Activity, param: PayReqParam, callback: PayCallbackBase) = check(activity, param, callback)

    private fun payByAlipay(activity: Activity, orderInfo: String, callback: PayCallbackBase) {
        val main = Handler(Looper.getMainLooper())
        Thread {
            val result = PayTask(activity).payV2(orderInfo, true)
            main.post {
                if (result["resultStatus"] == "9000") {
                    callback.paySuccess(result["memo"])
                } else {
                    callback.onResult(result["memo"].takeUnless { it.isNullOrEmpty() } ?: ALIPAY_UNPAID)
                }
            }
        }.start()
    }

    companion object {
        const val PAY_WEIXIN = "FM_WEIXIN"
        const val PAY_ALIPAY = "FM_ALIPAY"
        private const val ALIPAY_UNPAID = "支付宝支付未完成"
        private const val NOT_AVAILABLE = "未安装微信，无法完成支付"
        private const val PAY_FAILED = "支付失败"
    }
}
