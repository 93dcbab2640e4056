/*
 * Fetches a deposit detail on the IO dispatcher inside viewModelScope and publishes successful
 * results to a read-only LiveData for the screen to observe.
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
 * The deposit paid for a class's live lesson: requestDepositDetail asks for it by class and live
 * id; depositDetail holds the last one loaded (a failure leaves it as it was).
 */
class DepositDetailViewModel : ViewModel() {

    private val _depositDetail = MutableLiveData<DepositDetailEntity>()
    val depositDetail: LiveData<DepositDetailEntity>
        get() = _depositDetail

    /**
     * Each call starts its own request; when calls overlap, whichever succeeds last sets the
     * value.
     */
    fun requestDepositDetail(classId: Int, liveId: Int) {
        viewModelScope.launch {
            val result: RespDataJavaBean<DepositDetailEntity> = withContext(Dispatchers.IO) {
                try {
                    ApiProvider.getApiService(MyOrderApi::class.java).getDepositDetail(JsonObject().apply {
                        addProperty("classId", classId)
                        addProperty("liveId", liveId)
                    })
                } catch (e: Exception) {
                    // Any thrown exception is turned into an error bean, so a failure goes through
                    // the same success check below instead of escaping the coroutine.
                    RespDataJavaBeanError("网络请求异常", e)
                }
            }
            // This runs back on viewModelScope's main thread after withContext, which is why value
            // is assigned rather than posted.
            if (result.isSuccessDataNotNull()) {
                _depositDetail.value = result.data!!
            }
        }
    }
}
