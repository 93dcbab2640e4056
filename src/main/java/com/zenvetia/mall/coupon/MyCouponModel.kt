/*
 * Loads the user's coupons by requesting the valid list (couponType 1) and the not-valid list
 * (couponType 2) in parallel. It stamps each bean with reqStatus so the list can pick its layout,
 * then publishes both lists as one map through getCouponsByType. fetchCouponsReq runs each request
 * on the IO dispatcher and turns any exception into an error response. A failed call therefore
 * leaves its key out of the map instead of cancelling the other request.
 */
package com.zenvetia.mall.coupon

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.api.MainRetrofit as ZenvetiaRetrofit
import com.google.gson.JsonObject
import com.zenvetia.calligraphy.base.AppConfig
import com.zenvetia.calligraphy.net.retrofit.bean.RespDataJavaBean
import com.zenvetia.calligraphy.net.retrofit.bean.RespDataJavaBeanError
import com.zenvetia.calligraphy.utils.KotlinExt
import com.zenvetia.dailystudy.usercenter.ui.vip.VipApi
import com.zenvetia.mall.coupon.bean.MallCouponBean
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class MyCouponModel : ViewModel() {


    /**
     * Keys are "Valid" and "notValid". A key is present only when its response passed the success
     * check and came back non-empty.
     */
    private val couponsByType = MutableLiveData<Map<String, List<MallCouponBean>>>()
    private val loadingState = MutableLiveData<Boolean>()

    /** true on each tap that uses a coupon (a prize's coupon in MyPrizeActivity reports it). */
    val useIntegralClick = MutableLiveData<Boolean>()

    fun getCouponsByType(): LiveData<Map<String, List<MallCouponBean>>> = couponsByType

    fun getMyCoupons() {
        viewModelScope.launch(KotlinExt.exceptionHandler) {
            val params = JsonObject().apply {
                addProperty("couponType", 1)
                addProperty("appId", AppConfig.getAppId())
            }
            val paramsNotValid = JsonObject().apply {
                addProperty("couponType", 2)
                addProperty("appId", AppConfig.getAppId())
            }

            // both coupon lists are requested in parallel
            val awaits = arrayListOf(
                async { fetchCouponsReq(params) },
                async { fetchCouponsReq(paramsNotValid) }
            )
            // awaitAll keeps list order, so index 0 is always the couponType 1 response and index
            // 1 the couponType 2 one.
            val resultList = awaits.awaitAll()
            val couponMap = mutableMapOf<String, List<MallCouponBean>>()
            if (resultList[0].isSuccessDataNotNull() && !resultList[0].value.isNullOrEmpty()) {
                val data = resultList[0].data!!
                // Beans are changed in place. MyCouponListAdapter reads this flag to choose the
                // valid layout.
                data.forEach { it.reqStatus = 1 }
                couponMap["Valid"] = data
            }

            if (resultList[1].isSuccessDataNotNull() && !resultList[1].value.isNullOrEmpty()) {
                val data = resultList[1].data!!
                data.forEach { it.reqStatus = 2 }
                couponMap["notValid"] = data
            }
            // Set even when empty, so if both requests fail, observers get an empty map. setValue
            // works here because viewModelScope runs on the main thread.
            couponsByType.value = couponMap
        }
    }



    private suspend fun fetchCouponsReq(params: JsonObject): RespDataJavaBean<List<MallCouponBean>> {
        return withContext(Dispatchers.IO) {
            try {
                val service = ZenvetiaRetrofit.createService(VipApi::class.java)
                service.getMyCoupons(params)
            } catch (e: Exception) {
                e.printStackTrace()
                RespDataJavaBeanError("网络请求异常", e)
            }
        }
    }

    fun getLoadingState(): MutableLiveData<Boolean> {
        return loadingState
    }
}
