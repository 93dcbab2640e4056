/*
 * Runs the purchase of a private class. createOrder posts the order form, and CreateOrderCallback
 * reads the order number and amount and hands a payment request to PayAvailabilityChecker.
 * PayResultCallback then either routes to the order on success or registers a receiver for the
 * payment-result broadcast. That receiver unregisters itself on its first delivery. It then either
 * opens the order route or fetches the class details to show a teacher QR code, falling back to
 * the visit-record screen. State travels only through constructor arguments; the singleton itself
 * holds no fields.
 */
package com.zenvetia.core

import android.app.Activity
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Build
import app.router.LoginNavigator
import app.router.ProvinceHolder
import app.router.Router
import app.ids.StringResources
import app.util.AccountUtils
import app.util.DateUtils
import app.util.ToastUtils
import com.zenvetia.core.net.ApiHost
import com.zenvetia.core.utils.pay.PayAvailabilityChecker
import com.zenvetia.core.utils.pay.PayCallbackBase
import com.zenvetia.core.utils.pay.PayReqParam
import callback.JsonCallback
import callback.JsonCallback2
import http.RequestConfig.HttpCacheMode
import http.HttpRequest
import okhttp3.Call
import org.json.JSONObject

/**
 * @Description 下单链路逻辑实现
 */

class PrivateClassOrderChain {
    /**
     * Lazy singleton backed by a holder object; getInstance is exposed as a static method for Java
     * callers.
     */
    companion object {
        val INSTANCE: PrivateClassOrderChain by lazy { SingletonHolder.INSTANCE }

        @JvmStatic
        fun getInstance() = INSTANCE
    }

    private object SingletonHolder {
        val INSTANCE: PrivateClassOrderChain = PrivateClassOrderChain()
    }

    fun createOrder(itemTitle: String, itemNo: String, itemPrice: String, classId: String,context: Context) {
        // A non-Activity context makes this return silently, with no request and no toast; the
        // callback later casts the context to Activity.
        if(context !is Activity) return
        HttpRequest.getInstance()
            .url(ApiHost.getZenvetiaApi(), "/tradeApi/trade/createOrder")
            .form()
            .addParam("channelCode", ApiHost.getAppKey())
            .addParam("orderType", "NORMAL")
            .addParam("stuId", AccountUtils.getUserId(context))
            .addParam("totalAmount", itemPrice)
            .addParam("bizDate", DateUtils.formatWithPattern(System.currentTimeMillis(), "yyyy-MM-dd HH:mm"))
            .addParam("itemNo", itemNo)
            .addParam("provinceId", ProvinceHolder.getInstance().provinceId)
            .addParam("itemTitle", itemTitle)
            .addParam("itemPrice", itemPrice)
            .post()
            .httpCacheMode(HttpCacheMode.CommonType)
            .build()
            .execute(CreateOrderCallback(context, classId))
    }

    class CreateOrderCallback(private val context: Context, private val classId: String) : JsonCallback() {
        override fun onError(call: Call, e: Exception, id: Int) {
            ToastUtils.showText(context, context.getString(StringResources.private_class_order_failed))
        }

        override fun onJsonParseSuccess(json: JSONObject?, id: Int) {
            // A null response, or one whose isSuccess is missing or false, shows the order-failed
            // toast and stops.
            if (json?.optBoolean("isSuccess") != true) {
                ToastUtils.showText(context, context.getString(StringResources.private_class_order_failed))
                return
            }
            val totalAmount = json?.optDouble("totalAmount")
            val orderNumber = json?.optString("orderNumber")
            // Takes the payment request registered under "FM_WEIXIN" and overwrites its order
            // number and amount; an amount of 99.0 becomes the string "99.0".
            val params = PayReqParam.getById(context, "FM_WEIXIN").apply {
                this.orderNumber = orderNumber
                payAmountInput = totalAmount?.toString()
            }
            // The cast holds because createOrder returns early for any context that is not an
            // Activity.
            PayAvailabilityChecker().check(context as Activity, params, PayResultCallback(context, orderNumber, classId))
        }

        class PayResultCallback(private val context: Context, private val orderNumber: String?, private val classId: String): PayCallbackBase(){
            override fun paySuccess(msg: String?) {
                // The order number is used as the route target, and an empty string is used when
                // it is null.
                Router.pushWindowActivityFromNetWork(context, orderNumber ?: "")
            }

            override fun regResultReceiver() {
                // The order number is passed as successUrl, and the receiver routes to it when the
                // broadcast carries no bundle data.
                val receiver = PrivateClassResultOfPayReceiver(orderNumber,classId)
                val filter = IntentFilter("com.zenvetia.app.ACTION_PAY_RESULT")
                // From Android 13, the not-exported flag keeps broadcasts from other apps from
                // reaching this receiver.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    context.registerReceiver(receiver, filter, Context.RECEIVER_NOT_EXPORTED)
                } else {
                    context.registerReceiver(receiver, filter)
                }
            }
        }
    }

    class PrivateClassResultOfPayReceiver(private val successUrl: String?, private val privateClassId: String?): BroadcastReceiver(){
        override fun onReceive(context: Context?, intent: Intent?) {
            context?:return
            // Unregisters before doing anything else, so each registration handles only one
            // payment result.
            context.unregisterReceiver(this)
            // This is true when the intent is null or when bundleData is absent or false.
            val withoutBundleData = intent?.getBooleanExtra("bundleData", false) == false
            if (withoutBundleData){
                Router.pushWindowActivityFromNetWork(context, successUrl ?: "")
            }else{
                HttpRequest.getInstance()
                    .url(ApiHost.getZenvetiaApi(), "/bit16/ko/privateClassDetail")
                    .addParam("zenvetiaUserId", AccountUtils.getUserId(context))
                    .addParam("privateClassId", privateClassId ?: "")
                    .httpCacheMode(HttpCacheMode.MultipartFormType)
                    .form()
                    .build()
                    .execute(PrivateClassDetailCallback())
            }
        }

        class PrivateClassDetailCallback(): JsonCallback2(){
            override fun onError(call: Call?, e: Exception?, id: Int) {
                // Keeps the base class's error handling, then falls back to the visit-record
                // screen.
                super.onError(call, e, id)
                LoginNavigator.pushToAdminVisitRecordActivity(1)
            }

            override fun onJsonParseSuccess(json: JSONObject?, id: Int) {
                // optString returns an empty string when the key is absent, so a missing URL also
                // leads to the visit-record screen.
                val url = json?.optString("classTeacherWxUrl")
                if (!url.isNullOrEmpty()){
                    LoginNavigator.showQRCodeForDialog(url)
                }else{
                    LoginNavigator.pushToAdminVisitRecordActivity(1)
                }
            }
        }
    }
}
