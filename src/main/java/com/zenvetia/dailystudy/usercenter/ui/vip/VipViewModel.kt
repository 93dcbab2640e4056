package com.zenvetia.dailystudy.usercenter.ui.vip

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.api.MainRetrofit as ApiClient
import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.zenvetia.calligraphy.net.retrofit.bean.RespDataJavaBean
import com.zenvetia.calligraphy.net.retrofit.bean.RespDataJavaBeanError
import com.zenvetia.dailystudy.usercenter.ui.vip.bean.VipCouponBean
import com.zenvetia.dailystudy.usercenter.ui.vip.bean.VipCouponWrapBean
import com.zenvetia.dailystudy.usercenter.ui.vip.bean.VipInfo
import com.zenvetia.dailystudy.usercenter.ui.vip.bean.VipOrderReq
import com.zenvetia.dailystudy.usercenter.ui.vip.bean.VipPayBean
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * The VIP page of one SKU: its products and the user's VIP state (vipInfo), its coupons, the
 * order a purchase creates (payResult, handed to WeChat pay) and the server's messages. isBind
 * turns true once a paid order is confirmed.
 */
class VipViewModel : ViewModel() {
    val vipInfo = MutableLiveData<VipInfo>()
    val vipInfoLiveData: LiveData<VipInfo> get() = vipInfo
    val coupons = MutableLiveData<VipCouponWrapBean>()
    val payResult = MutableLiveData<VipPayBean>()
    val message = MutableLiveData<String?>()
    val isBind = MutableLiveData<Boolean>(false)

    private val api: VipApi get() = ApiClient.createService(VipApi::class.java)

    /** Loads the products and the VIP state of this SKU; a failure shows the server's message. */
    fun queryVip(skuId: Int) {
        viewModelScope.launch {
            val result = withContext(Dispatchers.IO) {
                try {
                    api.getVipPurchasePage(JsonObject().apply { addProperty("skuId", skuId) })
                } catch (e: Exception) {
                    RespDataJavaBeanError<VipInfo>("网络请求异常", e)
                }
            }
            if (result.isSuccessDataNotNull()) {
                vipInfo.value = result.value
            } else {
                message.value = result.getError()
            }
        }
    }

    fun loadVipInfo(skuId: Int) = queryVip(skuId)

    fun getCoupons(skuId: Int) {
        viewModelScope.launch {
            val result = withContext(Dispatchers.IO) {
                try {
                    api.getVipCoupons(JsonObject().apply { addProperty("skuId", skuId) })
                } catch (e: Exception) {
                    RespDataJavaBeanError<VipCouponWrapBean>("网络请求异常", e)
                }
            }
            // Coupons are optional on this page: without them the coupon area stays hidden.
            if (result.isSuccessDataNotNull() && !result.value?.couponList.isNullOrEmpty()) {
                coupons.value = result.value
            }
        }
    }

    /** Creates an order for this VIP product; the order goes to payResult, a refusal to message. */
    fun buyVip(productSkuId: Int?) {
        viewModelScope.launch {
            val result = withContext(Dispatchers.IO) {
                try {
                    api.buyVip(VipOrderReq(productSkuId))
                } catch (e: Exception) {
                    RespDataJavaBeanError<VipPayBean>("网络请求异常", e)
                }
            }
            if (result.isSuccessDataNotNull()) {
                payResult.value = result.value
            } else {
                message.value = result.getError()
            }
        }
    }

    /** Whether the order is paid (data true); a confirmed payment sets isBind. */
    suspend fun queryPayResult(orderNo: String): RespDataJavaBean<Boolean> {
        val result = withContext(Dispatchers.IO) {
            try {
                api.getPayStatus(orderNo)
            } catch (e: Exception) {
                RespDataJavaBeanError<Boolean>("网络请求异常", e)
            }
        }
        if (result.isSuccess() && result.data == true) {
            isBind.postValue(true)
        }
        return result
    }

    /** Receives these coupons of the SKU; data is how many the user got. */
    suspend fun receiveCoupon(skuId: Int, couponList: Set<VipCouponBean>): RespDataJavaBean<Int> =
        withContext(Dispatchers.IO) {
            try {
                val body = JsonObject().apply {
                    addProperty("skuId", skuId)
                    add("couponList", JsonArray().apply {
                        couponList.forEach { coupon ->
                            add(JsonObject().apply {
                                addProperty("couponUsage", coupon.couponUsage)
                                addProperty("couponAmount", coupon.couponAmount)
                            })
                        }
                    })
                }
                api.receiveVipCoupons(body)
            } catch (e: Exception) {
                RespDataJavaBeanError<Int>("网络请求异常", e)
            }
        }
}
