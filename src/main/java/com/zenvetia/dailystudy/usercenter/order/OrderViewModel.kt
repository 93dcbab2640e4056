/*
 * Backs the order screens by calling the mall order service on background coroutines and reporting
 * results either through a LiveData list or through caller callbacks. Every request carries the
 * cached mall user ID and brand ID, read at call time, so those caches must be filled before any
 * method is used. Failed responses show the server's message detail as a toast. Exceptions show a
 * fixed toast, except in getOrderList, which posts an empty list instead. All work runs in
 * viewModelScope, so pending requests are cancelled and their callbacks skipped once the ViewModel
 * is cleared.
 */
package com.zenvetia.dailystudy.usercenter.order

import android.content.Context
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.router.PushConfig
import app.storage.AppCache
import app.storage.UserInfoCache
import app.util.ToastUtils
import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.zenvetia.calligraphy.net.retrofit.bean.RespDataJavaBeanError
import com.zenvetia.core.utils.pay.PayAvailabilityChecker
import com.zenvetia.core.utils.pay.WxPayHelper
import com.zenvetia.dailystudy.usercenter.order.entity.OrderListBean
import com.zenvetia.dailystudy.usercenter.ui.main.mine.CustomerInfo
import com.zenvetia.dailystudy.usercenter.ui.main.mine.MineService
import com.zenvetia.dailystudy.usercenter.utils.AppHolder
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class OrderViewModel : ViewModel() {
    /**
     * Written only by getOrderList, through postValue because the update happens on an IO thread;
     * observers get it read-only through getOrderListData.
     */
    private val orderListData = MutableLiveData<ArrayList<OrderListBean>>()

    fun getOrderListData(): LiveData<ArrayList<OrderListBean>> {
        return orderListData
    }

    /**
     * Posts the fetched list on success. A failed response leaves the previous list in place,
     * while an exception replaces it with an empty list.
     */
    fun getOrderList(type: String?) {
        viewModelScope.launch(Dispatchers.IO) {
            val json = JsonObject().apply {
                addProperty("userId", UserInfoCache.mallUserId.value)
                addProperty("brandId", AppCache.apiMallBrandId.value)
                // Gson's addProperty sends a null type as JSON null rather than leaving the key
                // out.
                addProperty("orderStatus", type)
            }
            try {
                val respDataJavaBean = MineService.MineServiceClient.listOrders(json)
                if (respDataJavaBean.isSuccessDataNotNull) {
                    orderListData.postValue(respDataJavaBean.value)
                } else {
                    val msg = respDataJavaBean.msgDetail ?: ""
                    ToastUtils.showText(AppHolder.getApplication(), msg)
                }
            } catch (e: Exception) {
                orderListData.postValue(arrayListOf())
            }
        }
    }

    /**
     * block runs on the IO dispatcher and only after the server reports success, so callers that
     * touch views from it must switch to the main thread themselves.
     */
    fun cancelOrder(orderNo: String, block: () -> Unit) {
        viewModelScope.launch(Dispatchers.IO) {
            val json = JsonObject().apply {
                addProperty("orderNo", orderNo)
                addProperty("userId", UserInfoCache.mallUserId.value)
                addProperty("brandId", AppCache.apiMallBrandId.value)
            }
            try {
                // A thrown exception shows a toast, and block is not called.
                val respDataJavaBean = MineService.MineServiceClient.revokeOrder(json)
                if (respDataJavaBean.isSuccess) {
                    block()
                } else {
                    val msg = respDataJavaBean.msgDetail ?: ""
                    ToastUtils.showText(AppHolder.getApplication(), msg)
                }
            } catch (e: Exception) {
                ToastUtils.showText(AppHolder.getApplication(), "取消失败")
            }
        }
    }

    /**
     * Same flow as cancelOrder. Only isSuccess is checked, so block may run even when the response
     * carries no data.
     */
    fun confirmGoods(orderNo: String, block: () -> Unit) {
        viewModelScope.launch(Dispatchers.IO) {
            val json = JsonObject().apply {
                addProperty("orderNo", orderNo)
                addProperty("userId", UserInfoCache.mallUserId.value)
                addProperty("brandId", AppCache.apiMallBrandId.value)
            }
            try {
                val respDataJavaBean = MineService.MineServiceClient.confirmGoods(json)
                if (respDataJavaBean.isSuccess) {
                    block()
                } else {
                    val msg = respDataJavaBean.msgDetail ?: ""
                    ToastUtils.showText(AppHolder.getApplication(), msg)
                }
            } catch (e: Exception) {
                ToastUtils.showText(AppHolder.getApplication(), "确认收货失败")
            }
        }
    }

    /**
     * block is called on every path: after WeChat payment is started, after the not-installed
     * toast, after a failed response and after an exception. It therefore marks the end of the
     * attempt, not a successful payment.
     */
    fun pay(context: Context, orderNo: String, block: () -> Unit) {
        viewModelScope.launch(Dispatchers.IO) {
            val json = JsonObject().apply {
                addProperty("orderNo", orderNo)
                addProperty("userId", UserInfoCache.mallUserId.value)
                addProperty("brandId", AppCache.apiMallBrandId.value)
                addProperty("openId", "")
                addProperty("appId", PushConfig.APP_ID)
            }
            try {
                val respDataJavaBean = MineService.MineServiceClient.createPayOrder(json)
                if (respDataJavaBean.isSuccessDataNotNull) {
                    // The non-null assertion relies on the isSuccessDataNotNull check just above.
                    val wxPayParams = respDataJavaBean.data!!
                    val payAvailabilityChecker = PayAvailabilityChecker()
                    // When this check fails, no payment is started, but block still runs below.
                    if (payAvailabilityChecker.isAvailable(context, "FM_WEIXIN")) {
                        WxPayHelper.pay(
                            context,
                            wxPayParams.partnerId,
                            wxPayParams.prepayId,
                            wxPayParams.packageValue,
                            wxPayParams.nonceStr,
                            wxPayParams.timeStamp,
                            wxPayParams.sign
                        )
                    } else {
                        ToastUtils.showText(context, "微信未安装，请安装后重试。")
                    }
                    block()
                } else {
                    block()
                    val msg = respDataJavaBean.msgDetail ?: ""
                    ToastUtils.showText(AppHolder.getApplication(), msg)
                }
            } catch (e: Exception) {
                block()
                ToastUtils.showText(AppHolder.getApplication(), "支付失败")
            }
        }
    }

    /**
     * The array is sent unchanged as the request body, with no user or brand ID added here.
     */
    fun addShop(jsonArray: JsonArray, block: () -> Unit) {
        viewModelScope.launch(Dispatchers.IO) {
            try {
                val respDataJavaBean = MineService.MineServiceClient.addShopToCart(jsonArray)
                if (respDataJavaBean.isSuccess) {
                    block()
                } else {
                    val msg = respDataJavaBean.msgDetail ?: ""
                    ToastUtils.showText(AppHolder.getApplication(), msg)
                }
            } catch (e: Exception) {
                ToastUtils.showText(AppHolder.getApplication(), "添加失败")
            }
        }
    }

    fun customerInfo(block: (CustomerInfo) -> Unit) {
        // Uses viewModelScope's default main dispatcher, so block receives the customer info on
        // the main thread; only the request moves to IO.
        viewModelScope.launch {
            val respDataJavaBean = withContext(Dispatchers.IO) {
                try {
                    MineService.MineServiceClient.getCustomerInfo(AppCache.apiMallBrandId.value, UserInfoCache.mallUserId.value)
                } catch (exception: Exception) {
                    // The exception becomes an error bean, so nothing escapes the coroutine, and
                    // the check below decides whether block runs.
                    RespDataJavaBeanError<CustomerInfo>("网络请求异常", exception)
                }
            }
            // block is skipped silently when the response is unsuccessful or has no value; unlike
            // the other methods, no toast is shown.
            respDataJavaBean.takeIf { it.isSuccessDataNotNull }
                ?.run {
                    block(value!!)
                }
        }
    }
}
