/*
 * Drives the purchase flow of a video page for both deposits and full orders. queryDepositDetail
 * looks up the user's deposit for a class and live session. Depending on the returned code and
 * state, it reports the deposit as already paid, loads the checkout for an unpaid deposit, or
 * creates a new deposit through createDeposit, which then loads the checkout too. loadCheckout
 * publishes the payment entity and its order number through the LiveData fields, and any failed
 * step sets failureData. The order path, queryOrderDetail, either creates an order through
 * createOrder or queries an existing one, and opens the pay screen when payment is still due.
 */
package com.zenvetia.bf.vm

import android.app.Application
import android.content.Context
import android.text.TextUtils
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.bf.DepositOrderApi
import app.util.AccountUtils
import app.util.AppNameProvider
import app.util.ToastUtils
import app.util.WeChatUtils
import com.google.gson.JsonObject
import com.zenvetia.core.SingleLiveData
import com.zenvetia.core.bean.PayBankEntity
import com.zenvetia.core.bean.PaymentEntity
import com.zenvetia.core.net.ApiHost
import com.zenvetia.calligraphy.net.retrofit.bean.RespDataJavaBean
import com.zenvetia.calligraphy.net.retrofit.bean.RespJavaBeanError
import com.zenvetia.course.ui.video.fragvideo.entity.CreateDepositEntity
import com.zenvetia.course.ui.video.fragvideo.entity.CreateOrderEntity
import com.zenvetia.course.ui.video.fragvideo.entity.QueryDepositEntity
import com.zenvetia.course.ui.video.fragvideo.entity.QueryOrderEntity
import router.ARouterHolder
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import http.RequestConfig.HttpCacheMode
import http.HttpRequest
import http.ResultCallback
import app.api.MainRetrofit as ApiProvider
import okhttp3.Call

class BFVideoPayViewModel(application: Application) : AndroidViewModel(application) {

    private val messageData = MutableLiveData<String>()
    /**
     * The payment, failure and already-paid channels are typed as SingleLiveData, while the
     * message and order number channels are plain MutableLiveData.
     */
    private val paymentLiveData = SingleLiveData<PaymentEntity>()
    private val failureData = SingleLiveData<Boolean>()
    private val alreadyPaidData = SingleLiveData<Boolean>()
    private val orderNumberData = MutableLiveData<String>()

    fun getMessageData(): LiveData<String> = messageData
    fun getAlreadyPaidData(): SingleLiveData<Boolean> = alreadyPaidData
    fun getOrderNumberData(): LiveData<String> = orderNumberData
    fun getFailureData(): SingleLiveData<Boolean> = failureData
    fun getPaymentData(): LiveData<PaymentEntity> = paymentLiveData

    /**
     * These mutable getters return the same instances as the read-only getters above, so a value
     * set through them reaches observers of getMessageData, getOrderNumberData and getPaymentData.
     */
    fun getMutableMessageData(): MutableLiveData<String> = messageData
    fun getMutableOrderNumberData(): MutableLiveData<String> = orderNumberData
    fun getMutablePaymentData(): SingleLiveData<PaymentEntity> = paymentLiveData

    /**
     * 检查支付方式是否安装
     */
    fun isPaySupported(mContext: Context, payMethod: String?): Boolean {
        // Only WeChat and Alipay are checked for installation; a null or any other method code
        // returns true, so those channels are never reported as unavailable.
        return when (payMethod) {
            "FM_WEIXIN" -> WeChatUtils.isWeChatInstalled(mContext)
            "FM_ALIPAY" -> AppNameProvider.isAppInstalled(mContext, "com.eg.android.AlipayGphone")
            else -> true
        }
    }

    /**
     * 判断是否有安装微信或支付宝（支持支付宝/微信支付）
     */
    fun isAnyPayAppInstalled(mContext: Context): Boolean {
        // Short-circuits: the Alipay check runs only when WeChat is not installed.
        return isPaySupported(mContext, "FM_WEIXIN") || isPaySupported(mContext, "FM_ALIPAY")
    }

    /**
     * 判断PayChannel 支付方式是否存在列表中
     */
    fun containsPayMethod(list: List<PayBankEntity>?, payMethod: String?): Boolean {
        // A null or empty list yields false; otherwise the codes are compared with ==, so a null
        // payMethod matches an entry whose payMethodCode is also null.
        if (list.isNullOrEmpty()) {
            return false
        }
        for (i in 0 until list.size) {
            val payBankEntity = list[i]
            if (payBankEntity.payMethodCode == payMethod) {
                return true
            }
        }
        return false
    }

    fun queryDepositDetail(classId: String?, liveId: String?, req: JsonObject) {
        viewModelScope.launch {
            // A fresh request object is built here, so the caller's req stays unchanged until it
            // is handed to createDeposit.
            var reqDeposit = JsonObject()
            reqDeposit.addProperty("userId", AccountUtils.getUserKey(getApplication()))
            reqDeposit.addProperty("classId", classId)
            reqDeposit.addProperty("liveId", liveId)
            // An exception becomes a RespJavaBeanError; only results that are RespDataJavaBean
            // instances are acted on below, and any other result leaves every LiveData untouched.
            val result = withContext(Dispatchers.IO) {
                try {
                    ApiProvider.create(DepositOrderApi::class.java).getDepositDetail(reqDeposit)
                } catch (e: Exception) {
                    RespJavaBeanError<QueryDepositEntity>("网络请求异常")
                }
            }
            if (result is RespDataJavaBean<*>) {
                // 200 is resolved by deposit state, 20200 is treated as already bought, 20300
                // starts a new deposit, and every other code sets failureData.
                when (result.code) {
                    200 -> {
                        // A null value or a state not listed here falls into the empty else
                        // branch, so nothing is emitted.
                        when (result.value?.depositState) {
                            "PAID" -> {
                                alreadyPaidData.value = true
                                ToastUtils.showText(getApplication(), "同学已经购买了，不要重复购买哦")
                            }
                            "REFUND_FAILED", "OCCUPIED", "PROCESSING", "USED" -> {
                                alreadyPaidData.value = true
                            }
                            "UNPAID" -> {
                                // A missing depositNo is passed on as an empty orderNumber rather
                                // than skipping the checkout call.
                                loadCheckout(result.value?.depositNo ?: "")
                            }
                            "REFUNDED", "CANCELED" -> {
                                // A refunded or canceled deposit cannot be reused, so a new one is
                                // created from the caller's req.
                                createDeposit(req)
                            }
                            "REFUNDING" -> {
                                alreadyPaidData.value = true
                            }
                            else -> {

                            }
                        }
                    }
                    20200 -> {
                        alreadyPaidData.value = true
                        ToastUtils.showText(getApplication(), "同学已经购买了，不要重复购买哦")
                    }
                    20300 -> {
                        createDeposit(req)
                    }
                    else -> {
                        failureData.value = true
                    }
                }
            }
        }
    }

    /**
     * Adds userId, channelId 3 and phone to the caller's req in place, then runs on the IO
     * dispatcher. It returns the new order number only when an order was created here; it returns
     * null when an existing order was queried or creation failed.
     */
    suspend fun queryOrderDetail(context: Context, orderNo: String?, req: JsonObject): String? =
        withContext(Dispatchers.IO) {
            req.addProperty("userId", AccountUtils.getUserKey(getApplication()))
            req.addProperty("channelId", 3)
            req.addProperty("phone", AccountUtils.getClientId(getApplication()))
            // Only a newly created order number is returned; querying an existing order yields null
            var mOrderNo: String? = null
            // A null or empty orderNo means no order exists yet, so one is created and createOrder
            // navigates to the pay screen on success.
            if (orderNo.isNullOrEmpty()) {
                val orderNumber = createOrder(context, req)
                mOrderNo = orderNumber
            } else {
                val objReq = JsonObject()
                objReq.addProperty("orderNo", orderNo)

                val result = withContext(Dispatchers.IO) {
                    try {
                        ApiProvider.create(DepositOrderApi::class.java).getOrderDetail(objReq)
                    } catch (e: Exception) {
                        RespJavaBeanError<QueryOrderEntity>("网络请求异常")
                    }
                }
                // A failed query is dropped silently and the method still returns null.
                if (result.isSuccess()) {
                    // Only PAID and UNPAID produce an effect: a toast, or navigation to the pay
                    // activity with the order number. All other statuses do nothing.
                    when (result.value?.orderStatus) {
                        "PAID" -> {
                            ToastUtils.showText(getApplication(), "同学已经购买了，不要重复购买哦")
                        }
                        "UNPAID" -> {
                            result.value?.orderNo.also {
                                ARouterHolder.getInstance().build("/mall/AppPayActivity")
                                    .withString("orderId", result.value?.orderNo)
                                    .withBoolean("isFromVideoPage", true)
                                    .navigation(context)
                            }
                        }
                        "CANCELED", "PROCESSING",
                        " EXPIRED", " FREEZED",
                        "REVOKED", "REPEALED",
                        "PRODCHANGED", "STUCHANGED" -> {

                        }
                        else -> {

                        }
                    }
                }
            }
            mOrderNo
        }

    /**
     * On success, this opens the pay activity with the new order number. It returns
     * result.value?.orderNumber whether or not isSuccess() held, and returns null when the call
     * throws.
     */
    suspend fun createOrder(context: Context, req: JsonObject): String? = withContext(Dispatchers.IO) {
        try {
            val result = ApiProvider.create(DepositOrderApi::class.java).createOrder(req)
            if (result.isSuccess()) {
                ARouterHolder.getInstance().build("/mall/AppPayActivity")
                    .withString("orderId", result.value?.orderNumber)
                    .withBoolean("isFromVideoPage", true)
                    .navigation(context)
            }
            result.value?.orderNumber
        } catch (e: Exception) {
            RespJavaBeanError<CreateOrderEntity>("网络请求异常")
            null
        }
    }

    /**
     * Mutates the caller's req: Gson's addProperty replaces existing members, so repeated calls
     * overwrite these four fields instead of duplicating them.
     */
    fun createDeposit(req: JsonObject) {
        req.addProperty("userId", AccountUtils.getUserKey(getApplication()))
        req.addProperty("channelId", 3)
        req.addProperty("channelCode", "APP_DAILY_STUDY")
        req.addProperty("phone", AccountUtils.getClientId(getApplication()))
        viewModelScope.launch {
            val result = withContext(Dispatchers.IO) {
                try {
                    ApiProvider.create(DepositOrderApi::class.java).createDeposit(req)
                } catch (e: Exception) {
                    RespJavaBeanError<CreateDepositEntity>("网络请求异常")
                }
            }
            // On success, the checkout is loaded for the new depositNo (empty if absent);
            // otherwise failureData is set.
            if (result.isSuccess()) {
                loadCheckout(result.value?.depositNo ?: "")
            } else {
                failureData.value = true
            }

        }
    }

    /**
     * Posts the deposit or order number as orderNumber to the checkout endpoint. The response
     * arrives in the callback below rather than being returned.
     */
    fun loadCheckout(orderId: String) {
        HttpRequest.getInstance().url(ApiHost.getBaseUrl() + "/tradeApi/trade/loadCheckout")
            .addParam("orderNumber", orderId)
            .addParam("termType", "mobileApp")
            .addParam("extraInfo", "APP_LOAN")
            .addCommonParams(getApplication()).httpCacheMode(HttpCacheMode.CommonType).postJson().build()
            .execute(object : ResultCallback<PaymentEntity>() {
                override fun isResponseSuccess(result: String?): Boolean {
                    // The callback counts a response as successful only when the string it is
                    // handed equals "1".
                    return TextUtils.equals(result, "1")
                }

                override fun onResponse(entity: PaymentEntity?, index: Int) {
                    // A null entity is ignored. Otherwise the payment and its order number are
                    // both published, so observers of either see the same checkout.
                    if (entity != null) {
                        getMutablePaymentData().value = entity
                        getMutableOrderNumberData().value = entity.orderNumber
                    }
                }

                override fun onError(call: Call, exception: java.lang.Exception, index: Int) {
                    super.onError(call, exception, index)
                    // The base error handling runs first, then failureData tells observers the
                    // checkout could not be loaded.
                    failureData.value = true
                }
            })
    }
}
