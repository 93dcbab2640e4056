/*
 * Loads the list of interests and submits the chosen sku ids, exposing each outcome as LiveData
 * that the activity observes. Each network call runs on the IO dispatcher inside a suspend helper
 * that turns any exception into a RespDataJavaBeanError, so callers branch on the result instead
 * of catching. Only successful responses with non-null data reach the LiveData; failures publish
 * nothing.
 */
package com.zenvetia.calligraphy.ui.bbs.interest

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.api.MainRetrofit as RetrofitClient
import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.zenvetia.calligraphy.net.retrofit.bean.RespDataJavaBean
import com.zenvetia.calligraphy.net.retrofit.bean.RespDataJavaBeanError
import com.zenvetia.calligraphy.utils.KotlinExt
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class UserInterestViewModel : ViewModel() {

    private val interestData: MutableLiveData<UserInterestBean> = MutableLiveData()
    private val submitResult: MutableLiveData<Boolean> = MutableLiveData()

    fun getSubmitResult(): LiveData<Boolean> {
        return submitResult
    }

    fun getInterestData(): LiveData<UserInterestBean> {
        return interestData
    }

    fun loadUserInterest() {
        viewModelScope.launch(KotlinExt.getLaunchContext()) {
            val result = requestUserInterest()
            if (result.isSuccessDataNotNull()) {
                // Assigns value directly rather than posting it, which LiveData only permits on
                // the main thread.
                interestData.value = result.value
            }
        }
    }

    suspend fun requestUserInterest(): RespDataJavaBean<UserInterestBean> {
        return withContext(Dispatchers.IO) {
            try {
                RetrofitClient.createService(UserInterestApi::class.java).getUserInterest()
            } catch (e: Exception) {
                e.printStackTrace()
                RespDataJavaBeanError("网络请求异常", e)
            }
        }
    }

    fun submitUserInterest(skuIds: Set<Int>) {
        viewModelScope.launch(KotlinExt.getLaunchContext()) {
            val param = JsonObject()
            val skuIdsJsonArray = JsonArray()
            // Builds {"skuList":[...]}; for example, the ids {3, 7} give {"skuList":[3,7]} in the
            // set's iteration order.
            skuIds.forEach {
                skuIdsJsonArray.add(it)
            }
            param.add("skuList", skuIdsJsonArray)
            val result = submitUserInterestRequest(param)
            if (result.isSuccessDataNotNull()) {
                // A false value is still published here, but the activity acts only on true.
                submitResult.value = result.value
            }
        }
    }

    suspend fun submitUserInterestRequest(param: JsonObject): RespDataJavaBean<Boolean> {
        return withContext(Dispatchers.IO) {
            try {
                RetrofitClient.createService(UserInterestApi::class.java).submitUserInterest(param)
            } catch (e: Exception) {
                e.printStackTrace()
                RespDataJavaBeanError("网络请求异常", e)
            }
        }
    }

}
