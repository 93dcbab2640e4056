/*
 * Drives an order confirmation and checkout screen: it sends order-confirmation requests to build
 * an OrderDetailBean, lists usable coupons, creates orders and passes the returned payment
 * parameters to WxPayHelper.pay. Screen data reaches observers through three LiveData fields
 * posted from IO coroutines, while order creation reports back through a block callback that gets
 * the order number, or an empty string when the flow stopped. Before sending, each request body
 * has the user id, brand id, channel code and app id written into it; course orders take the mall
 * user and brand ids, evaluation orders the compat user id and joint brand id. The checkout paths
 * are addOrder then handlePayInfo, createEvaluationOrder then createEvaOrder then
 * handleEvaPayInfo, and createCourseDrder, whose create call already returns the payment fields.
 */
package com.zenvetia.dailystudy.usercenter.order

import android.app.Activity
import android.content.Context
import android.text.TextUtils
import android.util.Log
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.zenvetia.calligraphy.base.AppConfig
import com.zenvetia.calligraphy.net.retrofit.bean.RespDataJavaBean
import com.zenvetia.calligraphy.net.retrofit.bean.RespDataJavaBeanError
import com.zenvetia.calligraphy.net.retrofit.bean.RespDataJsonObj
import com.zenvetia.calligraphy.net.retrofit.bean.RespDataJsonObjError
import com.zenvetia.calligraphy.utils.KotlinExt
import com.zenvetia.core.utils.pay.PayAvailabilityChecker
import com.zenvetia.core.utils.pay.WxPayHelper
import com.zenvetia.dailystudy.learn.entity.WxPayParams
import com.zenvetia.dailystudy.usercenter.order.entity.OrderDetailBean
import com.zenvetia.dailystudy.usercenter.order.entity.OrderExtBean
import com.zenvetia.dailystudy.usercenter.ui.main.mine.MineService.MineServiceClient
import com.zenvetia.dailystudy.usercenter.ui.vip.bean.VipPayBean
import com.zenvetia.dailystudy.usercenter.utils.AppHolder
import com.zenvetia.mall.entity.GoodsItemEntity
import app.api.MainRetrofit as ZenvetiaRetrofit
import app.util.ToastUtils
import app.router.PushConfig
import app.storage.AppCache
import app.storage.UserInfoCache
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class OrderDetailViewModel : ViewModel() {

    /**
     * Starts false and is written only by getCourseDetail, which sets it to whether the confirmed
     * order carries a couponUser, so it tracks coupon presence rather than request progress.
     */
    private val _loading = MutableLiveData<Boolean>(false)
    val loading: LiveData<Boolean>
        get() = _loading

    /**
     * Written by updateCourseDetail and getCourseDetail; only getCourseDetail posts an empty
     * OrderDetailBean on failure, so only its observers are told that the request failed.
     */
    private val _orderDetail = MutableLiveData<OrderDetailBean>()
    val orderDetail: LiveData<OrderDetailBean>
        get() = _orderDetail

    /**
     * Filled only by getCoupons; the public getter hands out this same mutable instance, and a
     * failed request leaves the previous list in place.
     */
    private val _coupons = MutableLiveData<ArrayList<OrderDetailBean.CouponBean>>()
    val coupons: MutableLiveData<ArrayList<OrderDetailBean.CouponBean>>
        get() = _coupons

    /**
     * Writes the fixed keys straight into the caller's JsonObject, replacing any values already
     * under those names, so the caller's object still holds them after the call; secChannelCode is
     * always PRODUCT_PAGE here.
     */
    fun updateCourseDetail(jsonObject: JsonObject) {
        viewModelScope.launch(Dispatchers.IO) {
            jsonObject.addProperty("userId", UserInfoCache.mallUserId.value)
            jsonObject.addProperty("brandId", AppCache.apiMallBrandId.value)
            jsonObject.addProperty("channelCode", "APP")
            jsonObject.addProperty("secChannelCode", "PRODUCT_PAGE")
            jsonObject.addProperty("appId", AppConfig.getAppId())
            try {
                val bean = MineServiceClient.confirmOrderWithSplit(jsonObject)
                // Checks only isSuccess, so a success response whose value is null is still
                // posted, unlike getCourseDetail, which requires non-null data.
                if (bean.isSuccess()) {
                    _orderDetail.postValue(bean.value)
                } else {
                    ToastUtils.showText(
                        AppHolder.application,
                        bean.msgDetail ?: ""
                    )
                }
            } catch (e: Exception) {
                // request failures are logged and reported with a toast
                Log.e("tag", "e===" + e.message)
                ToastUtils.showText(AppHolder.application, "请求异常")
            }
        }
    }

    /**
     * Builds the confirmation body from scratch instead of editing a caller's object; unless the
     * caller says otherwise, coupon and coin use are off and credit use is on.
     */
    fun getCourseDetail(
        productList: ArrayList<GoodsItemEntity>,
        couponId: String,
        goldCoinNum: String,
        useCoupon: Boolean = false,
        useCoin: Boolean = false,
        secChannelCode: String,
        useCredit: Boolean = true
    ) {
        viewModelScope.launch(Dispatchers.IO) {
            val jsonObject = JsonObject()
            jsonObject.addProperty("userId", UserInfoCache.mallUserId.value)
            jsonObject.addProperty("brandId", AppCache.apiMallBrandId.value)
            jsonObject.addProperty("couponId", couponId)
            jsonObject.addProperty("goldCoinNum", goldCoinNum)
            jsonObject.addProperty("useCoupon", useCoupon)
            jsonObject.addProperty("useCoin", useCoin)
            jsonObject.addProperty("channelCode", "APP")
            jsonObject.addProperty("secChannelCode", secChannelCode)
            jsonObject.addProperty("useCredit", useCredit)
            jsonObject.addProperty("appId", AppConfig.getAppId())
            // Each GoodsItemEntity becomes one {productId, productNum} object, so two cart items
            // give a two-element array and an empty list sends an empty array.
            val jsonArray = JsonArray()
            productList.forEach {
                val json = JsonObject()
                json.addProperty("productId", it.productId)
                json.addProperty("productNum", it.productNum)
                jsonArray.add(json)
            }
            jsonObject.add("productList", jsonArray)
            try {
                val bean = MineServiceClient.confirmOrderWithSplit(jsonObject)
                if (bean.isSuccessDataNotNull()) {
                    // Posted before the detail, so for an order without a couponUser the loading
                    // field is set to false.
                    _loading.postValue(bean.value?.couponUser != null)
                    _orderDetail.postValue(bean.value)
                } else {
                    ToastUtils.showText(
                        AppHolder.application,
                        bean.msgDetail ?: ""
                    )
                    // An empty bean is posted on server failure and on exception so the observer
                    // always gets a value to react to.
                    _orderDetail.postValue(OrderDetailBean())
                }
            } catch (e: Exception) {
                e.printStackTrace()
                _orderDetail.postValue(OrderDetailBean())
            }
        }
    }

    /**
     * Sends the caller's body unchanged; unlike the other requests, no user, brand or app ids are
     * added here.
     */
    fun getCoupons(jsonObject: JsonObject) {
        viewModelScope.launch(Dispatchers.IO) {
            try {
                val bean = MineServiceClient.listConfirmCoupons(jsonObject)
                if (bean.isSuccessDataNotNull()) {
                    // The non-null assertion is guarded by the isSuccessDataNotNull check just
                    // above.
                    coupons.postValue(bean.data!!)
                } else {
                    ToastUtils.showText(
                        AppHolder.application,
                        bean.msgDetail ?: ""
                    )
                }
            } catch (e: Exception) {
                Log.e("tag", "e===" + e.message)
            }
        }
    }

    /**
     * Evaluation checkout: creates the order, then asks for payment parameters for the returned
     * orderNo, then starts payment; block receives the order number once parameters arrive, or an
     * empty string at any earlier stop.
     */
    fun createEvaluationOrder(context: Activity, jsonObject: JsonObject, block: (String) -> Unit) {
        viewModelScope.launch(KotlinExt.launchContext()) {
            val bean = createEvaOrder(jsonObject)
            val orderId: String? = bean.data?.optString("orderNo")
            // A missing or empty orderNo ends the flow with block("") and no toast, even though
            // createEvaOrder's error response carries a message.
            if (bean.isSuccessDataNotNull() && orderId?.isNotEmpty() == true) {
                val payInfo = handleEvaPayInfo(orderId)
                if (payInfo.isSuccess() && payInfo.value != null) {
                    val wxParam = payInfo.value!!
                    if (PayAvailabilityChecker().isAvailable(context, "FM_WEIXIN")) {
                        WxPayHelper.pay(
                            context,
                            wxParam.partnerId,
                            wxParam.prepayId,
                            wxParam.packageValue,
                            wxParam.nonceStr,
                            wxParam.timeStamp,
                            wxParam.sign
                        )
                    } else {
                        ToastUtils.showText(context, "未安装微信，无法完成支付")
                    }
                    // Runs whether or not the pay app was available, so a non-empty value means
                    // the order exists, not that it has been paid.
                    block(orderId)
                } else {
                    block("")
                    ToastUtils.showText(context, "支付失败")
                }
            } else {
                block("")
            }
        }
    }

    /**
     * A single createMiniMallOrder call both creates the order and returns the payment fields, so
     * no separate payment-info request follows.
     */
    fun createCourseDrder(
        context: Activity,
        jsonObject: JsonObject,
        receivableAmount: Double,
        block: (String) -> Unit,
        extBean: OrderExtBean
    ) {
        viewModelScope.launch {
            val bean = withContext(Dispatchers.IO) {
                try {
                    jsonObject.addProperty(
                        "userId",
                        UserInfoCache.mallUserId.value
                    )
                    jsonObject.addProperty("brandId", AppCache.apiMallBrandId.value)
                    jsonObject.addProperty("channelCode", "APP")
                    jsonObject.addProperty("appId", AppConfig.getAppId())
                    jsonObject.addProperty("openId", "")

                    // bizInfo is a nested object with fixed channel values plus the course type
                    // and id taken from extBean, attached under the bizInfo key.
                    val bizInfo = JsonObject()
                    bizInfo.addProperty("create_channel_info", 6)
                    bizInfo.addProperty("userId", UserInfoCache.userIdCompat.value)
                    bizInfo.addProperty("courseType", extBean.courseType)
                    bizInfo.addProperty("courseId", extBean.courseId)
                    bizInfo.addProperty("channelCode", "sunalnds_app_android")

                    jsonObject.add("bizInfo", bizInfo)
                    MineServiceClient.createMiniMallOrder(jsonObject)
                } catch (e: Exception) {
                    e.printStackTrace()
                    // Turning the exception into an error bean lets the main-thread code below
                    // handle it like a server failure and toast its error text.
                    RespDataJavaBeanError<VipPayBean>("请求异常")
                }
            }
            if (bean.isSuccessDataNotNull()) {
                val wxParamData = bean.data!!
                // The order number reaches the caller before payment is tried, including when the
                // pay app is not available.
                block(wxParamData.orderNo)
                if (PayAvailabilityChecker().isAvailable(context, "FM_WEIXIN")) {
                    WxPayHelper.pay(
                        context,
                        wxParamData.partnerId,
                        wxParamData.prepayId,
                        wxParamData.packageValue,
                        wxParamData.nonceStr,
                        wxParamData.timeStamp,
                        wxParamData.sign
                    )
                } else {
                    ToastUtils.showText(context, "未安装微信，无法完成支付")
                }
            } else {
                ToastUtils.showText(context, bean.error)
                block("")
            }
        }
    }

    /**
     * Uses PushConfig.APP_ID where order creation used AppConfig.getAppId(); any exception becomes
     * an error bean, so callers only see isSuccess() return false.
     */
    private suspend fun handleEvaPayInfo(orderId: String): RespDataJavaBean<WxPayParams> {
        return withContext(Dispatchers.IO) {
            try {
                val json = JsonObject()
                json.addProperty("orderNo", orderId)
                json.addProperty("userId", UserInfoCache.userIdCompat.value)
                json.addProperty("brandId", AppCache.jointMallBrandId.value)
                json.addProperty("openId", "")
                json.addProperty("appId", PushConfig.APP_ID)

                ZenvetiaRetrofit.getService(OrderService::class.java)
                    .getWxPayParams(json)
            } catch (e: Exception) {
                RespDataJavaBeanError("接口异常")
            }
        }
    }

    /**
     * Needs a productList array whose first element has a productId; a missing list, an empty
     * array or a missing id throws inside the try and yields the error bean instead.
     */
    private suspend fun createEvaOrder(jsonObject: JsonObject): RespDataJsonObj {
        return withContext(Dispatchers.IO) {
            try {
                jsonObject.addProperty("userId", UserInfoCache.userIdCompat.value)
                jsonObject.addProperty("brandId", AppCache.jointMallBrandId.value)
                jsonObject.addProperty("channelCode", "APP")
                jsonObject.addProperty("appId", AppConfig.getAppId())
                // Only the first product is copied to the top level: for productList [{productId
                // "A1"}, {productId "B2"}] the body gets productId "A1".
                val productId = jsonObject.get("productList").asJsonArray[0]
                    .asJsonObject.get("productId").asString
                jsonObject.addProperty("productId", productId)
                ZenvetiaRetrofit.getService(OrderService::class.java)
                    .createEvaOrder(jsonObject)
            } catch (e: Exception) {
                RespDataJsonObjError("支付失败")
            }
        }
    }

    /**
     * Sends productId as productSkuId and the literal APP as appId; success is decided only by a
     * code of 20000, which alone triggers callBack, and every other result shows a fixed toast.
     */
    fun queryOrderStatus(context: Activity, productId: Int, callBack: () -> Unit) {
        viewModelScope.launch {
            val res = withContext(Dispatchers.IO) {
                try {
                    val json = JsonObject().apply {
                        addProperty("userId", UserInfoCache.userIdCompat.value)
                        addProperty("productSkuId", productId)
                        addProperty("appId", "APP")
                        addProperty("brandId", AppCache.apiMallBrandId.value)
                    }
                    ZenvetiaRetrofit.getService(OrderService::class.java)
                        .queryPayStatus(json)
                } catch (e: Exception) {
                    RespDataJsonObjError("支付状态查询失败")
                }
            }
            if (res.code == 20000) {
                callBack.invoke()
            } else {
                ToastUtils.showText(context, "支付状态查询失败")
            }
        }
    }

    /**
     * The IO block yields the order number or an empty string; on failure it has already called
     * block("") and shown a toast, so the empty check below only stops the flow.
     */
    fun addOrder(
        context: Activity,
        jsonObject: JsonObject,
        receivableAmount: Double,
        block: (String) -> Unit
    ) {
        // Explicit Main dispatcher so the activity launch and finish after the IO block run on the
        // UI thread.
        viewModelScope.launch(Dispatchers.Main) {
            val orderNo = withContext(Dispatchers.IO) {
                jsonObject.addProperty(
                    "userId",
                    UserInfoCache.mallUserId.value
                )
                jsonObject.addProperty("brandId", AppCache.apiMallBrandId.value)
                jsonObject.addProperty("channelCode", "APP")
                jsonObject.addProperty("appId", AppConfig.getAppId())
                try {
                    val bean = MineServiceClient.addOrderWithSplit(jsonObject)
                    if (bean.isSuccessDataNotNull()) {
                        bean.data!!
                    } else {
                        ToastUtils.showText(context, bean.msgDetail)
                        block("")
                        ""
                    }
                } catch (e: Exception) {
                    block("")
                    ToastUtils.showText(context, "支付失败")
                    ""
                }
            }
            if (TextUtils.isEmpty(orderNo)) return@launch
            // free orders skip payment and go straight to the order status page
            if (receivableAmount == 0.0 && !context.isDestroyed) {
                OrderStatusActivity.launch(context, orderNo)
                context.finish()
            } else {
                // Reached for any non-zero amount, and also for a zero amount when the activity is
                // already destroyed; the free branch above never calls block.
                handlePayInfo(orderNo, context, block)
            }
        }
    }

    /**
     * Requests payment parameters for an existing orderNo with the mall user and brand ids. Like
     * the evaluation path, it gives block the orderNo after payment is started or the pay app is
     * found missing, and an empty string plus a toast on failure or exception. The whole body runs
     * on Dispatchers.IO, so block is invoked off the main thread.
     */
    private suspend fun handlePayInfo(orderNo: String, context: Context, block: (String) -> Unit) {
        withContext(Dispatchers.IO) {
            try {
                val json = JsonObject().apply {
                    addProperty("orderNo", orderNo)
                    addProperty("userId", UserInfoCache.mallUserId.value)
                    addProperty("brandId", AppCache.apiMallBrandId.value)
                    addProperty("openId", "")
                    addProperty("appId", PushConfig.APP_ID)
                }
                val payInfo = MineServiceClient.createPayOrder(json)
                if (payInfo.isSuccessDataNotNull()) {
                    val wxParamData = payInfo.data!!
                    if (PayAvailabilityChecker().isAvailable(context, "FM_WEIXIN")) {
                        WxPayHelper.pay(
                            context,
                            wxParamData.partnerId,
                            wxParamData.prepayId,
                            wxParamData.packageValue,
                            wxParamData.nonceStr,
                            wxParamData.timeStamp,
                            wxParamData.sign
                        )
                    } else {
                        ToastUtils.showText(context, "未安装微信，无法完成支付")
                    }
                    block(orderNo)
                } else {
                    block("")
                    ToastUtils.showText(context, payInfo.msgDetail)
                }
            } catch (e: Exception) {
                block("")
                ToastUtils.showText(context, "支付失败")
            }
        }
    }

}
