/*
 * Loads and saves a member's calorie records for a view and exposes the outcome through LiveData.
 * Each public method launches a coroutine in viewModelScope and builds a JsonObject request that
 * includes the cached user id. It then awaits a private helper that runs the MineServiceClient
 * call on the IO dispatcher and turns any thrown exception into an error response. Success updates
 * the list or result stream; failure shows a toast and sets errorMessage.
 */
package com.zenvetia.dailystudy.usercenter.ui.main.find.food.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.storage.UserInfoCache
import app.util.ToastUtils
import com.google.gson.JsonObject
import com.zenvetia.calligraphy.net.retrofit.bean.RespDataJavaBean
import com.zenvetia.calligraphy.net.retrofit.bean.RespDataJavaBeanError
import com.zenvetia.calligraphy.utils.KotlinExt
import com.zenvetia.dailystudy.usercenter.entity.CaloryBean
import com.zenvetia.dailystudy.usercenter.ui.main.mine.MineService
import com.zenvetia.dailystudy.usercenter.utils.AppHolder
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class EditEnergyViewModel : ViewModel() {
    // 私有 MutableLiveData
    private val _caloryList = MutableLiveData<ArrayList<CaloryBean>>()
    private val _caloryResult = MutableLiveData<CaloryBean>()
    private val _errorMessage = MutableLiveData<String?>()

    // 公共 LiveData，外部只能读取
    val caloryList: LiveData<ArrayList<CaloryBean>> get() = _caloryList
    /**
     * Holds msgDetail from the last failed request of either method, which may itself be null.
     */
    val errorMessage: LiveData<String?> get() = _errorMessage

    val caloryResult: LiveData<CaloryBean> get() = _caloryResult

    /**
     * 加载卡路里列表
     */
    fun loadCalorieList(memberId: Int, recordTime: String) {
        // The LiveData writes below use setValue, which Android allows only on the main thread, so
        // this launch context must resume there.
        viewModelScope.launch(KotlinExt.launchContext()) {

            val params = JsonObject().apply {
                addProperty("memberId", memberId) ;
                addProperty("recordTime", recordTime);
                addProperty("userId", UserInfoCache.userIdCompat.get());
            }

            val response = fetchCalorieList(params)
            if (response.isSuccess()) {
                _caloryList.value = response.value
            } else {
                // The toast gets an empty string when msgDetail is null, while errorMessage
                // receives the null as is.
                ToastUtils.showText(AppHolder.application,response.msgDetail ?: "")
                _errorMessage.value = response.msgDetail
            }
        }
    }

    /**
     * 保存卡路里
     */
    fun saveCalory(memberId: Int, inputValue: Int,type:String,recordTime:String) {
        viewModelScope.launch(KotlinExt.launchContext()) {
            val params = JsonObject().apply {
                addProperty("caloryValue", inputValue);
                addProperty("memberId", memberId);
                addProperty("caloryType", type);
                addProperty("userId", UserInfoCache.userIdCompat.get());
                addProperty("recordTime", recordTime);

            }

            val response = postSaveCalorie(params)
            if (response.isSuccess()) {
                // The result is built from the caller's inputs, with 0 as the third argument. The
                // Boolean in the response is not read; only isSuccess decides this branch.
                _caloryResult.value = CaloryBean(type,inputValue,0)
            } else {
                ToastUtils.showText(AppHolder.application,response.msgDetail ?: "")
                _errorMessage.value = response.msgDetail
            }
        }
    }

    private suspend fun fetchCalorieList(params: JsonObject): RespDataJavaBean<ArrayList<CaloryBean>> =
        withContext(Dispatchers.IO) {
            // Any exception becomes an error response with a fixed network-error message. Callers
            // therefore see failures through isSuccess instead of a throw.
            try {
                MineService.MineServiceClient.listCalory(params)
            } catch (e: Exception) {
                e.printStackTrace()
                RespDataJavaBeanError("网络请求异常", e)
            }
        }

    private suspend fun postSaveCalorie(params: JsonObject): RespDataJavaBean<Boolean> =
        withContext(Dispatchers.IO) {
            // Same pattern as fetchCalorieList: the service call runs on IO, and an exception
            // becomes an error response rather than escaping the coroutine.
            try {
                MineService.MineServiceClient.saveCalory(params)
            } catch (e: Exception) {
                e.printStackTrace()
                RespDataJavaBeanError("网络请求异常", e)
            }
        }
}
