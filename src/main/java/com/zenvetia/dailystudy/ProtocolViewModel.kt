/*
 * Holds the service-agreement and privacy-policy URLs as LiveData seeded with built-in defaults,
 * and replaces them with values fetched through AboutApi. loadProtocolUrls launches a coroutine in
 * viewModelScope that requests the two codes one after the other, switching to the IO dispatcher
 * for each request. A URL is updated only when its response reports success with data.
 */
package com.zenvetia.dailystudy

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.api.MainRetrofit as RetrofitClient
import com.google.gson.JsonObject
import com.zenvetia.calligraphy.net.retrofit.bean.RespDataJavaBean
import com.zenvetia.calligraphy.net.retrofit.bean.RespDataJavaBeanError
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * 协议链接 ViewModel
 */
class ProtocolViewModel() : ViewModel() {

    // 默认协议链接（服务协议和隐私政策）
    private val _serviceProtocolUrl = MutableLiveData<String>(
        "http://store.example/index/service-agreement.html"
    )
    private val _privacyProtocolUrl = MutableLiveData<String>(
        "https://static.example/user_center/common_protocal/privacy.html"
    )

    val serviceProtocolUrl: LiveData<String> = _serviceProtocolUrl
    val privacyProtocolUrl: LiveData<String> = _privacyProtocolUrl


    /**
     * Exceptions from creating the service or making the call are caught here and returned as an
     * error bean, so callers inspect the result instead of catching.
     */
    private suspend fun requestProtocol(code: Int): RespDataJavaBean<String> =
        withContext(Dispatchers.IO) {
            try {
                val requestBody = JsonObject().apply {
                    addProperty("code", code)
                }
                RetrofitClient.instance.createService(AboutApi::class.java)
                    .getAboutDetail(requestBody)
            } catch (e: Exception) {
                RespDataJavaBeanError<String>("网络请求异常", e)
            }
        }

    /**
     * 加载协议链接
     */
    fun loadProtocolUrls() {
        // viewModelScope runs on the main dispatcher, so assigning value below happens on the main
        // thread. The job is cancelled when the ViewModel is cleared.
        viewModelScope.launch {
            try {
                // 请求服务协议（code: 6）
                requestProtocol(6).let { response ->
                    if (response.isSuccessDataNotNull()) {
                        // Only a successful response replaces the URL. A failure keeps the
                        // previous value, which may be the default or an earlier fetched URL.
                        _serviceProtocolUrl.value = response.value
                    }
                }

                // 请求隐私政策（code: 5）
                requestProtocol(5).let { response ->
                    if (response.isSuccessDataNotNull()) {
                        _privacyProtocolUrl.value = response.value
                    }
                }
            } catch (e: Exception) {
                // This catches anything thrown outside requestProtocol. URLs assigned before the
                // failure stay in place.
                e.printStackTrace()
                // 保留默认值
            }
        }
    }
}
