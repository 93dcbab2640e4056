/*
 * Loads the order list and cancels deposits or orders through MyOrderApi, publishing the latest
 * list as read-only LiveData. getMyOrderList sends the channel code and app id and stores the
 * result in orders. cancelDeposit and cancelOrder each send a single-key request, show a toast on
 * code 60003, and on success wait briefly and then call getMyOrderList, so observers of getOrders
 * receive the refreshed list.
 */
package com.zenvetia.dailystudy.usercenter.ui.myorder

import android.content.Context
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.ids.StringResources
import app.api.MainRetrofit as ApiProvider
import app.util.ToastUtils
import com.google.gson.JsonObject
import com.zenvetia.calligraphy.base.AppConfig
import com.zenvetia.calligraphy.net.retrofit.bean.RespDataJavaBean
import com.zenvetia.calligraphy.net.retrofit.bean.RespDataJavaBeanError
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class MyOrderListViewModel : ViewModel() {

    /**
     * Written only by getMyOrderList, and only with successful non-null data.
     */
    private val orders: MutableLiveData<MyOrderWrapBean> = MutableLiveData()

    /**
     * Runs the request on Dispatchers.IO and turns any thrown Exception into an error response, so
     * callers only inspect the result and never catch.
     */
    private suspend fun getMyOrderListReq(requestDataJson: JsonObject): RespDataJavaBean<MyOrderWrapBean> {
        return withContext(Dispatchers.IO) {
            try {
                ApiProvider.getApiService(MyOrderApi::class.java).getOrderList(requestDataJson)
            } catch (e: Exception) {
                RespDataJavaBeanError("网络请求异常", e)
            }
        }
    }

    suspend fun cancelDeposit(context: Context, depositNo: String) =
        withContext(Dispatchers.IO) {
            // The launched Job is returned without waiting for the request, and the work continues
            // until the ViewModel is cleared.
            viewModelScope.launch {
                val requestDataJson = JsonObject()
                requestDataJson.addProperty("depositNo", depositNo)
                val cancelResult = try {
                    ApiProvider.getApiService(MyOrderApi::class.java).cancelDeposit(requestDataJson)
                } catch (e: Exception) {
                    RespDataJavaBeanError("网络请求异常", e)
                }
                if (!cancelResult.isSuccess()) {
                    // Only code 60003 shows a toast; any other failure code is ignored and the
                    // list is not refreshed.
                    when (cancelResult.code) {
                        60003 -> {
                            ToastUtils.showText(
                                context, context.getString(StringResources.cancel_deposit_error_tips)
                            )
                        }
                        else -> {
                        }
                    }
                } else {
                    // After a successful cancel, waits 300 ms and then refetches the list.
                    kotlinx.coroutines.delay(300)
                    getMyOrderList()
                }
            }
        }

    suspend fun cancelOrder(context: Context, orderNo: String) =
        withContext(Dispatchers.IO) {
            viewModelScope.launch {
                val requestDataJson = JsonObject()
                requestDataJson.addProperty("orderNo", orderNo)
                val cancelResult = try {
                    ApiProvider.getApiService(MyOrderApi::class.java).cancelOrder(requestDataJson)
                } catch (e: Exception) {
                    RespDataJavaBeanError("网络请求异常", e)
                }
                if (!cancelResult.isSuccess()) {
                    when (cancelResult.code) {
                        60003 -> {
                            ToastUtils.showText(
                                context, context.getString(StringResources.cancel_deposit_error_tips)
                            )
                        }
                        else -> {
                        }
                    }
                } else {
                    // Same flow as cancelDeposit, except that it waits 1000 ms before the refresh.
                    kotlinx.coroutines.delay(1000)
                    getMyOrderList()
                }
            }
        }

    fun getMyOrderList() {
        viewModelScope.launch {
            val requestDataJson = JsonObject()
            requestDataJson.addProperty("channelCode", AppConfig.getChannelCode())
            requestDataJson.addProperty("channelAppId", AppConfig.getChannelAppId())
            val list = getMyOrderListReq(requestDataJson)
            // A failed request or null data leaves the previous value in orders, so observers see
            // no change.
            if (list.isSuccessDataNotNull()) {
                orders.value = list.value
            }
        }
    }

    fun getOrders(): LiveData<MyOrderWrapBean> {
        return orders
    }

}
