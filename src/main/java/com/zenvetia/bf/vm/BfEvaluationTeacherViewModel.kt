/*
 * Loads teacher-evaluation templates and submits an evaluation through EvaluateApi. Each request
 * runs on the IO dispatcher inside viewModelScope, and its result is then published back on the
 * main thread. Exceptions thrown while building or sending a request are caught and turned into an
 * error response object, and only successful responses reach the LiveData.
 */
package com.zenvetia.bf.vm

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.api.MainRetrofit as ZenvetiaRetrofit
import app.bf.EvaluateApi
import app.storage.UserInfoCache
import com.google.gson.JsonObject
import com.zenvetia.bf.entity.BfEvaluateTeacherEntity
import com.zenvetia.calligraphy.net.retrofit.bean.RespDataJavaBeanError
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class BfEvaluationTeacherViewModel(application: Application) : AndroidViewModel(application) {


    /**
     * Created once per view model from the shared Retrofit instance and reused by both requests.
     */
    private val api = ZenvetiaRetrofit.instance.createService(EvaluateApi::class.java)

    private val mutableTeacherList = MutableLiveData<List<BfEvaluateTeacherEntity>>()

    /**
     * Exposed read-only, so only this class can post values while the mutable field stays private.
     */
    val teacherList: LiveData<List<BfEvaluateTeacherEntity>> get() = mutableTeacherList


    private val mutableSubmitResult = MutableLiveData<Boolean>()

    val submitResult: LiveData<Boolean> get() = mutableSubmitResult

    fun getEvaluateTeacherList() {
        viewModelScope.launch {
            val respDataJavaBean = withContext(Dispatchers.IO) {
                try {
                    api.getTemplateList()
                } catch (e: Exception) {
                    RespDataJavaBeanError("网络请求异常", e)
                }
            }
            // Without success nothing is posted, so the list keeps its previous value and
            // observers are not told of the failure.
            if (respDataJavaBean.isSuccess) {
                mutableTeacherList.value = respDataJavaBean.value
            }
        }
    }


    fun submitEvaluate(
        classId: String,
        liveId: String,
        liveType: Int,
        taskDetailId: Int,
        taskId: Int,
        evaluateContent: String,
        tabContent: String,
        starRate: Int,
        courseType: Int
    ) {
        viewModelScope.launch {
            val respDataJavaBean = withContext(Dispatchers.IO) {
                try {
                    val request = JsonObject()
                    request.addProperty("classId", classId)
                    request.addProperty("liveId", liveId)
                    request.addProperty("liveType", liveType)
                    // source is fixed at 5 for every submission, while userId is read from
                    // UserInfoCache at call time rather than passed in by the caller.
                    request.addProperty("source", 5)
                    request.addProperty("taskDetailId", taskDetailId)
                    request.addProperty("taskId", taskId)
                    request.addProperty("userId", UserInfoCache.userIdCompat.value)
                    request.addProperty("evaluateContent", evaluateContent)
                    request.addProperty("tabContent", tabContent)
                    request.addProperty("starRate", starRate)
                    request.addProperty("courseType", courseType)
                    api.saveEvaluate(request)
                } catch (e: Exception) {
                    RespDataJavaBeanError("网络请求异常", e)
                }
            }
            if (respDataJavaBean.isSuccess) {
                // The server value is compared with 1, so any other value yields false; an
                // unsuccessful response posts nothing at all.
                mutableSubmitResult.value = respDataJavaBean.value == 1
            }
        }
    }

}
