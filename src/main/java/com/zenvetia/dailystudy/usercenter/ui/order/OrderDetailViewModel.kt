/*
 * Requests one order's detail by orderNo off the main thread and exposes successful results
 * through entity, which callers observe after calling loadOrder.
 */
package com.zenvetia.dailystudy.usercenter.ui.order

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.api.MainRetrofit as ApiProvider
import com.google.gson.JsonObject
import com.zenvetia.calligraphy.net.retrofit.bean.RespDataJavaBean
import com.zenvetia.calligraphy.net.retrofit.bean.RespDataJavaBeanError
import com.zenvetia.dailystudy.usercenter.ui.myorder.MyOrderApi
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * One course order for the order detail: loadOrder asks for it by its number; entity holds the
 * last one loaded (a failure leaves it as it was).
 */
class OrderDetailViewModel : ViewModel() {

    private val _entity = MutableLiveData<MyOrderDetailEntity>()
    val entity: LiveData<MyOrderDetailEntity>
        get() = _entity

    /**
     * Calls are not de-duplicated: each one launches a request, and a later success replaces the
     * earlier value.
     */
    fun loadOrder(orderNo: String) {
        viewModelScope.launch {
            val result: RespDataJavaBean<MyOrderDetailEntity> = withContext(Dispatchers.IO) {
                try {
                    ApiProvider.getApiService(MyOrderApi::class.java)
                        .getOrderDetail(JsonObject().apply { addProperty("orderNo", orderNo) })
                } catch (e: Exception) {
                    // Errors are folded into RespDataJavaBeanError, so the check below decides
                    // both outcomes and a failure changes nothing.
                    RespDataJavaBeanError("网络请求异常", e)
                }
            }
            if (result.isSuccessDataNotNull()) {
                // Assigned on the main thread, where viewModelScope resumes after the IO block.
                _entity.value = result.data!!
            }
        }
    }
}
