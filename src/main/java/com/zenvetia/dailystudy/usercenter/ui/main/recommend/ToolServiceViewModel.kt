/*
 * Holds the tool-service list for the UI, backed by a copy cached in UserInfoCache and refreshed
 * through ToolServiceApi. loadToolServices publishes the cached list when one exists and otherwise
 * calls fetchAllTools. fetchAllTools clears the cache, requests the list on the IO dispatcher, and
 * on success publishes it to toolServicesLiveData and stores it in the cache. saveToolUpdate posts
 * the chosen tool ids, and on success writes that selection into the cached entry whose tabId is
 * 0.
 */
package com.zenvetia.dailystudy.usercenter.ui.main.recommend

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.api.MainRetrofit as ApiServiceFactory
import app.storage.UserInfoCache
import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.zenvetia.calligraphy.mmkv.bean.ToolEntity
import com.zenvetia.calligraphy.mmkv.bean.ToolServiceEntity
import com.zenvetia.calligraphy.net.retrofit.bean.RespDataJavaBean
import com.zenvetia.calligraphy.net.retrofit.bean.RespDataJavaBeanError
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class ToolServiceViewModel(application: Application) : AndroidViewModel(application) {
    private val toolApi = ApiServiceFactory.instance.createService(ToolServiceApi::class.java)
    var loadingState = MutableLiveData<Boolean?>(null)
        private set
    private val toolServices = MutableLiveData<List<ToolServiceEntity>?>()
    val toolServicesLiveData: LiveData<List<ToolServiceEntity>?>
        get() = toolServices

    fun fetchAllTools() {
        // The cache is cleared before the request is sent, so a failed request leaves it empty and
        // the next loadToolServices call fetches again.
        UserInfoCache.getToolServiceData().remove()
        viewModelScope.launch {
            val resp = withContext(Dispatchers.IO) {
                try {
                    toolApi.allToolModel()
                } catch (e: Exception) {
                    // Any exception becomes an error bean, so the isSuccess check below handles
                    // network failures instead of letting the coroutine fail.
                    RespDataJavaBeanError("网络请求异常", e)
                }
            }
            if (resp.isSuccess) {
                // withContext has already returned to the viewModelScope dispatcher here, so the
                // LiveData value is set directly rather than posted.
                toolServices.value = resp.value
                UserInfoCache.getToolServiceData().set(resp.value)
            }
        }
    }

    fun loadToolServices() {
        UserInfoCache.getToolServiceData().get()?.let {
            toolServices.value = it
        } ?: run {
            fetchAllTools()
        }
    }

    fun saveToolUpdate(toolIdList: List<ToolEntity>?) {
        viewModelScope.launch {
            val resp = withContext(Dispatchers.IO) {
                try {
                    // 创建请求体
                    val jsonBody = JsonObject().apply {
                        addProperty("userId", UserInfoCache.userIdCompat.get())
                        val arr = JsonArray()
                        // A null toolIdList sends an empty toolList array rather than leaving the
                        // field out.
                        toolIdList?.forEach {
                            arr.add(it.toolId)
                        }
                        add("toolList", arr)
                    }
                    toolApi.saveToolUpdate(jsonBody)
                } catch (e: Exception) {
                    RespDataJavaBeanError("网络请求异常", e)
                }
            }
            if (resp.isSuccess) {
                val cached = UserInfoCache.getToolServiceData().get()
                // Only the first cached entry with tabId 0 has its tabList replaced, and the whole
                // cached list is then stored back. If nothing is cached or no entry matches, the
                // list is stored unchanged.
                cached?.find { tool -> tool.tabId == 0 }?.apply {
                    tabList = toolIdList
                }
                UserInfoCache.getToolServiceData().set(cached)
            }
        }
    }
}
