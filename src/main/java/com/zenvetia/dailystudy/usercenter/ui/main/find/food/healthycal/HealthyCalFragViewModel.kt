/*
 * Runs the health calculation and BMI-history requests and exposes their outcomes as LiveData.
 * Each public call launches a coroutine in viewModelScope, runs the Retrofit call on
 * Dispatchers.IO, then writes the result back on the launching dispatcher. A successful
 * calculation goes to calHealthy and a failed one puts its error text in errorMessage, while
 * history goes to bmiHistory. Network exceptions never escape, because they are turned into error
 * beans and the success check picks the path.
 */
package com.zenvetia.dailystudy.usercenter.ui.main.find.food.healthycal

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.api.MainRetrofit as RetrofitManager
import com.google.gson.JsonObject
import com.zenvetia.calligraphy.net.retrofit.bean.RespDataJavaBean
import com.zenvetia.calligraphy.net.retrofit.bean.RespDataJavaBeanError
import com.zenvetia.calligraphy.utils.KotlinExt
import com.zenvetia.dailystudy.usercenter.ui.main.find.food.healthycal.bean.BMIData
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class HealthyCalFragViewModel : ViewModel() {

    /**
     * Any exception from creating the service or making the call is printed and wrapped in an
     * error bean with a fixed message, so callers check the bean instead of catching.
     */
    private suspend fun requestCalHealthy(req: BMIData): RespDataJavaBean<BMIData> =
        withContext(Dispatchers.IO) {
            try {
                RetrofitManager.createService(HealthyCalService::class.java)
                    .calHealthy(req)
            } catch (e: Exception) {
                e.printStackTrace()
                RespDataJavaBeanError<BMIData>("网络请求异常", e)
            }
        }

    private val bmiHistoryData = MutableLiveData<List<BMIData>>()

    private suspend fun requestBmiHistory(params: JsonObject) =
        withContext(Dispatchers.IO) {
            try {
                RetrofitManager.createService(HealthyCalService::class.java)
                    .bmiHistory(params)
            } catch (e: Exception) {
                e.printStackTrace()
                RespDataJavaBeanError<List<BMIData>>("网络请求异常", e)
            }
        }

    private val calHealthyData = MutableLiveData<BMIData>()

    private val errorMessageData = MutableLiveData<String>()

    /**
     * After the success check, save, birth and gender are copied from the request onto the
     * response, so observers see those inputs with the computed values.
     */
    fun calHealthy(req: BMIData) {
        viewModelScope.launch(KotlinExt.dispatcher()) {
            val bean = requestCalHealthy(req)
            if (bean.isSuccessDataNotNull()) {
                bean.data?.save = req.save
                val data = bean.data!!
                data.birth = req.birth
                data.gender = req.gender
                calHealthyData.value = data
            } else {
                // A failure publishes only the error text, and calHealthy keeps its previous
                // value.
                errorMessageData.value = bean.error
            }
        }
    }

    val bmiHistory: LiveData<List<BMIData>>
        get() = bmiHistoryData

    /**
     * Requests at most 10 history entries for the given member.
     */
    fun loadBmiHistory(memberId: Int) {
        viewModelScope.launch(KotlinExt.dispatcher()) {
            val params = JsonObject()
            params.addProperty("memberId", memberId)
            params.addProperty("limit", 10)
            val bean = requestBmiHistory(params)
            // Unlike calHealthy, a failed history request posts nothing to errorMessage, so
            // observers keep the previous list.
            if (bean.isSuccessDataNotNull()) {
                bmiHistoryData.value = bean.data!!
            }
        }
    }

    val calHealthy: LiveData<BMIData>
        get() = calHealthyData

    val errorMessage: LiveData<String>
        get() = errorMessageData

}
