/*
 * Backs a course screen by loading course comments and course data, creating a zero-price trial
 * order, unlocking a VIP course and cancelling an order. Each public action except cancelOrder
 * launches a coroutine in viewModelScope and runs its request on Dispatchers.IO, where exceptions
 * are caught and turned into error response objects. The result is then published into a private
 * MutableLiveData that observers read through a LiveData getter. Failures publish fallback values:
 * null comments, an empty order number or false for unlock, while a course-data failure shows a
 * toast instead. cancelOrder suspends and returns its response to the caller.
 */
package com.zenvetia.dailystudy.quality

import app.storage.UserInfoCache
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.api.MainRetrofit as ApiProvider
import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.zenvetia.calligraphy.base.AppConfig
import com.zenvetia.calligraphy.net.retrofit.bean.RespDataJavaBean
import com.zenvetia.calligraphy.net.retrofit.bean.RespDataJavaBeanError
import com.zenvetia.calligraphy.net.retrofit.bean.RespDataJsonObj
import com.zenvetia.calligraphy.net.retrofit.bean.RespDataJsonObjError
import com.zenvetia.calligraphy.utils.KotlinExt
import com.zenvetia.dailystudy.quality.entity.CourseDetailCommentEntity
import com.zenvetia.dailystudy.usercenter.entity.NewCourseBean
import com.zenvetia.dailystudy.usercenter.ui.myorder.MyOrderApi
import com.zenvetia.dailystudy.usercenter.utils.AppHolder
import course.CourseApi
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import app.api.MainRetrofit as RetrofitClient
import app.util.ToastUtils

class PublicCourseViewModel : ViewModel() {

    /**
     * Shared by every request here except cancelOrder, which creates a MyOrderApi service on each
     * call.
     */
    val api: CourseApi = RetrofitClient.createService(CourseApi::class.java)
    private val newCourseData = MutableLiveData<NewCourseBean>()
    private val orderNoData = MutableLiveData<String>() // 支付订单号 LiveData
    private val unlockData = MutableLiveData<Boolean>()
    /**
     * Nullable so that observers receive null when loading fails.
     */
    private val commentsData = MutableLiveData<CourseDetailCommentEntity?>()

    fun getComments(): LiveData<CourseDetailCommentEntity?> = commentsData

    fun loadComments(courseId: String) {
        viewModelScope.launch {
            // Exceptions are caught inside the IO block and become an error response, so the
            // isSuccess check below handles both server errors and network errors.
            val respDto = withContext(Dispatchers.IO) {
                try {
                    api.getCourseComments(courseId)
                } catch (e: Exception) {
                    RespDataJavaBeanError<CourseDetailCommentEntity>("获取课程评价失败")
                }
            }
            // The value is set after withContext returns, which puts it back on viewModelScope's
            // main dispatcher.
            if (respDto.isSuccess) {
                commentsData.value = respDto.value
            } else {
                commentsData.value = null
            }
        }
    }


    fun getNewCourse(): LiveData<NewCourseBean> {
        return newCourseData
    }

    fun getOrderNo(): LiveData<String> {
        return orderNoData
    }

    fun getUnlock(): LiveData<Boolean> {
        return unlockData
    }

    /**
     * 创建试听课 0 元订单
     */
    fun trailZeroOrder(courseId: String, productId: String) {
        viewModelScope.launch {
            try {
                // 构建最外层参数 JSON
                val mainJson = JsonObject().apply {
                    addProperty("appId", AppConfig.getAppId())
                    addProperty("openId", "")
                }

                // 构建 bizInfo 参数
                val bizInfoJson = JsonObject().apply {
                    addProperty("courseId", courseId)
                    addProperty("courseType", 2)
                    // Reads the cached user id at the moment the order is built.
                    addProperty("userId", UserInfoCache.userIdCompat.value)
                    addProperty("isDirectPay", "1")
                    addProperty("channelCode", "DISCOVERY")
                }
                mainJson.add("bizInfo", bizInfoJson)

                // 构建 productList 数组
                val productArray = JsonArray()
                val productItem = JsonObject().apply {
                    addProperty("productId", productId)
                }
                productArray.add(productItem)
                mainJson.add("productList", productArray)

                // The helper already turns network exceptions into an error response, so the catch
                // below only handles failures thrown on this side of the call, such as while
                // reading the response.
                val resp = trialCourseCreateOrderReq(mainJson)

                // 提取 orderNo
                orderNoData.value = resp.data?.optString("orderNo")
            } catch (e: Exception) {
                orderNoData.value = ""
            }
        }
    }

    /**
     * 解锁 VIP 课程
     */
    fun unlockVipCourse(courseId: Int, skuId: Int) {
        viewModelScope.launch {
            try {
                val mainJson = JsonObject().apply {
                    addProperty("courseId", courseId)
                    addProperty("skuId", skuId)
                }

                // A failed request returns an error response rather than throwing, so its
                // isSuccess result is published as false.
                val resp = unlockVipCourseReq(mainJson)

                unlockData.value = resp.isSuccess
            } catch (e: Exception) {
                unlockData.value = false
            }
        }
    }

    /**
     * Sends the cached user id along with the course id and type, and wraps any exception with its
     * message in an error response.
     */
    private suspend fun calorieListReq(courseId: String, courseType: Int): RespDataJavaBean<NewCourseBean> {
        return withContext(Dispatchers.IO) {
            try {
                api.getCalorieList(courseId, courseType, UserInfoCache.userIdCompat.value)
            } catch (e: Exception) {
                e.printStackTrace()
                RespDataJavaBeanError("网络请求异常", e)
            }
        }
    }

    private suspend fun trialCourseCreateOrderReq(jsonObject: JsonObject): RespDataJsonObj {
        return withContext(Dispatchers.IO) {
            try {
                api.createTrialOrder(jsonObject)
            } catch (e: Exception) {
                e.printStackTrace()
                RespDataJsonObjError("网络请求异常", e)
            }
        }
    }

    private suspend fun unlockVipCourseReq(jsonObject: JsonObject): RespDataJavaBean<String> {
        return withContext(Dispatchers.IO) {
            try {
                api.unlockVipCourse(jsonObject)
            } catch (e: Exception) {
                e.printStackTrace()
                RespDataJavaBeanError("网络请求异常", e)
            }
        }
    }

    fun calorieList(courseId: String, courseType: Int) {
        // Starts on KotlinExt.getDispatcher(), not the default dispatcher; the request itself
        // still switches to Dispatchers.IO inside calorieListReq.
        viewModelScope.launch(KotlinExt.getDispatcher()) {
            val resp = calorieListReq(courseId, courseType)
            if (resp.isSuccess) {
                newCourseData.value = resp.value
            } else {
                // On failure the course LiveData keeps its old value, and a toast shows msgDetail,
                // or empty text when it is null.
                ToastUtils.showText(AppHolder.getApplication(), resp.msgDetail ?: "")
            }
        }
    }

    /**
     * Must be called from a coroutine. It returns the response directly, with exceptions turned
     * into an error response, and publishes nothing to LiveData.
     */
    suspend fun cancelOrder(orderNo: String): com.zenvetia.calligraphy.net.retrofit.bean.RespDataJavaBean<Boolean> {
        return withContext(Dispatchers.IO) {
            val body = JsonObject().apply { addProperty("orderNo", orderNo) }
            try {
                ApiProvider.createService(MyOrderApi::class.java)
                    .cancelOrder(body)
            } catch (exception: Exception) {
                com.zenvetia.calligraphy.net.retrofit.bean.RespDataJavaBeanError("网络请求异常", exception)
            }
        }
    }
}
