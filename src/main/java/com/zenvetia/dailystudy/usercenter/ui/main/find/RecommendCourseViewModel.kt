/*
 * Keeps the recommended courses in LiveData and fetches them through MainRetrofit the first time a
 * list is asked for. Errors end in an empty list rather than no value.
 */
package com.zenvetia.dailystudy.usercenter.ui.main.find

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.api.MainRetrofit
import com.zenvetia.calligraphy.net.retrofit.bean.RespDataJavaBean
import com.zenvetia.dailystudy.usercenter.entity.RecommendCourseEntity
import kotlinx.coroutines.launch
import org.json.JSONObject
import retrofit2.http.Body
import retrofit2.http.Headers
import retrofit2.http.POST

/**
 * The courses recommended on the finance tab, loaded on the first call.
 */
class RecommendCourseViewModel : ViewModel() {

    /**
     * Service declared inside the ViewModel. Its request body is an empty JSONObject.
     */
    interface RecommendCourseApi {
        @Headers("gateway: 1", "Unsafe: True", "common_params: userId")
        @POST("/stApi/sartreApp/channel/finance/recommendCourse")
        suspend fun getRecommendCourses(@Body body: JSONObject): RespDataJavaBean<List<RecommendCourseEntity>>
    }

    private val courses = MutableLiveData<List<RecommendCourseEntity>>()

    fun getCourseList(): LiveData<List<RecommendCourseEntity>> {
        // Guards on an unset value only. A second call made before the first answer lands starts
        // another request. Later calls return the stored list without fetching.
        if (courses.value == null) {
            viewModelScope.launch {
                val resp = try {
                    MainRetrofit.createService(RecommendCourseApi::class.java).getRecommendCourses(JSONObject())
                } catch (e: Exception) {
                    null
                }
                // A null response or a null value both give emptyList, so observers always get a
                // non-null list once loading ends.
                courses.value = resp?.value ?: emptyList()
            }
        }
        return courses
    }
}
