/*
 * Loads the coupon list away from the main thread and publishes it through a LiveData that the
 * activity observes. reqCouponList launches in viewModelScope. fetchCoupons runs the API call on
 * the IO dispatcher and turns any exception into an error response. A successful result is posted;
 * on failure, an empty list is posted only if nothing is loaded yet.
 */
package com.zenvetia.dailystudy.usercenter.ui.coupon

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.google.gson.JsonObject
import com.zenvetia.calligraphy.net.retrofit.bean.RespDataInnerJavaBean
import com.zenvetia.calligraphy.net.retrofit.bean.RespDataInnerJavaBeanError
import com.zenvetia.mall.entity.UsableCoupons
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import app.api.MainRetrofit as ApiProvider
class CouponViewModel(
    application: Application
) : AndroidViewModel(application) {

    /**
     * Kept private and mutable, and exposed read-only through getCouponList.
     */
    private val couponsLiveData: MutableLiveData<List<UsableCoupons>> = MutableLiveData()

    fun getCouponList(): LiveData<List<UsableCoupons>> {
        return couponsLiveData
    }

    fun reqCouponList() {
        viewModelScope.launch {
            val resp = fetchCoupons()
            // A success flag with a null value still counts as a failure.
            if (resp.isSuccess && resp.value != null) {
                couponsLiveData.postValue(resp.value)
            } else {
                // If a list of three coupons is already held, a failed refresh keeps it. If the
                // value is null or empty, an empty list is posted so the activity shows its empty
                // view.
                val liveData = couponsLiveData.value
                if (liveData == null || liveData.isEmpty()) {
                    couponsLiveData.postValue(mutableListOf())
                }
            }
        }
    }

    private suspend fun fetchCoupons(): RespDataInnerJavaBean<List<UsableCoupons>> = withContext(
        Dispatchers.IO
    ) {
        return@withContext try {
            // The request sends an empty JSON object as its params.
            val paramsJson = JsonObject()
            val api = ApiProvider.instance.create(CouponApi::class.java)
            return@withContext api.getCoupons(
                params = paramsJson
            )
        } catch (e: Exception) {
            RespDataInnerJavaBeanError<List<UsableCoupons>>("网络请求异常", e)
        }
    }
}
