/*
 * Loads one order's status for observers. getOrderDetail sends the cached mall user id, brand id
 * and the given order number to MineService. Only a successful response is published through
 * orderStatusLiveData; a failure or an exception leaves the last published value in place.
 */
package com.zenvetia.dailystudy.usercenter.order

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.google.gson.JsonObject
import com.zenvetia.dailystudy.usercenter.order.entity.OrderStatusBean
import com.zenvetia.dailystudy.usercenter.ui.main.mine.MineService
import app.storage.AppCache
import app.storage.UserInfoCache
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class OrderStatusViewModel: ViewModel() {

    private val orderStatus = MutableLiveData<OrderStatusBean>()
    val orderStatusLiveData: LiveData<OrderStatusBean>
        get() = orderStatus

    fun getOrderDetail(orderNo: String) {
        // Runs on the IO dispatcher inside viewModelScope, so the request is cancelled when the
        // ViewModel is cleared.
        viewModelScope.launch(Dispatchers.IO) {
            val requestBody = JsonObject().apply {
                addProperty("userId", UserInfoCache.mallUserId.get())
                addProperty("brandId", AppCache.apiMallBrandId.get())
                addProperty("orderNo", orderNo)
            }
            try {
                val response = MineService.MineServiceClient.getOrderDetailWithSplit(requestBody)
                if (response.isSuccess) {
                    // postValue is used because this runs off the main thread; observers receive
                    // the value on the main thread.
                    orderStatus.postValue(response.value)
                }
            } catch (e: Exception) {
                // Any exception from building or sending the request ends the coroutine quietly,
                // and observers get no new value.
                return@launch
            }
        }
    }
}
