/*
 * Loads a course's details, checks whether the current user has bought it, and creates orders by
 * sending JSON bodies to ProductOrderApi through ApiProvider. Each public method launches a
 * coroutine in viewModelScope and runs the request on Dispatchers.IO. Any exception there becomes
 * an error response value instead of propagating. Back on the main thread, only successful
 * responses are published, into private MutableLiveData that the UI observes through read-only
 * LiveData properties. The three calls do not depend on one another, and failures post to
 * toastMessage while leaving the other data unchanged.
 */
package com.zenvetia.dailystudy.usercenter.ui.main.find.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.network.ProductOrderApi
import app.storage.UserInfoCache
import com.zenvetia.calligraphy.base.AppConfig
import com.zenvetia.calligraphy.net.retrofit.bean.RespDataJavaBeanError
import com.zenvetia.calligraphy.net.retrofit.bean.RespDataJsonObj
import com.zenvetia.course.ui.video.fragvideo.entity.CreateOrderEntity
import com.zenvetia.dailystudy.usercenter.entity.CourseDetailEntity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import app.api.MainRetrofit as ApiProvider
import org.json.JSONObject

class CourseDetailViewModel : ViewModel() {

    //当前数据
    private val courseDetailData = MutableLiveData<CourseDetailEntity>()
    val courseDetail: LiveData<CourseDetailEntity> = courseDetailData

    //Toast信息
    private val toastMessage = MutableLiveData<String>()
    val toastMessageLive: LiveData<String> = toastMessage

    //是否购买
    private val paidStatus = MutableLiveData<Boolean>()
    val paidStatusLive: LiveData<Boolean> = paidStatus

    //订单信息
    private val orderResult = MutableLiveData<CreateOrderEntity>()
    val orderResultLive: LiveData<CreateOrderEntity> = orderResult

    //微信 chatId
    private val wxChatId=MutableLiveData<String>()

    /**
     * Filled only by queryPaidInfo, together with teacherWechat and paidStatus.
     */
    val wxChatIdLive: LiveData<String> = wxChatId


    //教师微信

    private val teacherWechat=MutableLiveData<String>()

    val teacherWechatLive: LiveData<String> = teacherWechat

    /**
     * 创建订单
     */
    fun createOrder(groupId: Int = -1, itemNo: String, phone: String, orderTypeString: String, orderType: String) {
        // The coroutine is cancelled when the ViewModel is cleared, so no result is posted after
        // that.
        viewModelScope.launch {
            val resp = withContext(Dispatchers.IO) {
                try {
                    val jsonBody = JSONObject()
                    // liveId and classId are always sent as -1.
                    jsonBody.put("liveId", -1)
                    jsonBody.put("classId", -1)
                    // The default -1 means the key is omitted: groupId=5 adds "groupId":5, while
                    // -1 leaves it out.
                    if (groupId != -1) {
                        jsonBody.put("groupId", groupId)
                    }

                    jsonBody.put("itemNo", itemNo)
                    jsonBody.put("phone", phone)
                    jsonBody.put("channelId", 10)
                    jsonBody.put("channelCode", AppConfig.getChannelCode())
                    jsonBody.put("orderTypeString", orderTypeString)
                    jsonBody.put("orderType", orderType)
                    val jsonObject = ApiProvider.get(ProductOrderApi::class.java).createOrder(jsonBody)
                    jsonObject
                } catch (e: Exception) {
                    e.printStackTrace()
                    toastMessage.postValue("")
                    RespDataJavaBeanError("创建订单失败", e)
                }
            }

            // After withContext returns, execution is back on the main thread, so value can be
            // assigned directly.
            if (resp.isSuccess) {
                orderResult.value = resp.data
            }
        }
    }


    /**
     * 课程详情
     *
     * @param itemNo
     */
    fun getCourseDetail(itemNo: String) {
        viewModelScope.launch {
            val resp = withContext(Dispatchers.IO) {
                try {
                    val jsonBody = JSONObject()
                    jsonBody.put("itemNo", itemNo)
                    jsonBody.put("liveId", -1)
                    jsonBody.put("classId", -1)
                    jsonBody.put("channelId", 10)
                    jsonBody.put("channelCode", AppConfig.getChannelCode())
                    val jsonObject = ApiProvider.get(ProductOrderApi::class.java)
                            .getProductDetail(jsonBody)
                    jsonObject
                } catch (e: Exception) {
                    e.printStackTrace()
                    // Unlike the other two calls, this failure posts a visible message.
                    toastMessage.postValue("获取详情失败")
                    RespDataJavaBeanError("获取详情失败", e)
                }
            }

            if (resp.isSuccess) {
                courseDetailData.value = resp.data
            }
        }
    }

    /**
     * 判断是否已购买
     */
    fun queryPaidInfo(itemNo: String) {
        viewModelScope.launch {
            val resp = withContext(Dispatchers.IO) {
                try {
                    val jsonBody = JSONObject()
                    // The user id comes from UserInfoCache at call time, and itemType is fixed to
                    // "BF".
                    jsonBody.put("userId", UserInfoCache.userIdCompat.get())
                    jsonBody.put("itemNo", itemNo)
                    jsonBody.put("itemType", "BF")
                    val jsonObject = ApiProvider.get(ProductOrderApi::class.java)
                            .queryPaidInfo(jsonBody)
                    jsonObject
                } catch (e: Exception) {
                    e.printStackTrace()
                    toastMessage.postValue("")
                    RespDataJsonObj(0, null)
                }
            }

            if (resp.isSuccess) {
                // Missing keys fall back: if "isBuy" is absent, the result is false, and if
                // "wxChatId" is absent, it is "". A null value also yields false and "".
                val isPaid = resp.value?.optBoolean("isBuy") ?: false
                val wxChatId = resp.value?.optString("wxChatId") ?: ""
                val teacherWechat = resp.value?.optString("teacherWechat") ?: ""
                // The this@ qualifier is needed because the local vals shadow the properties.
                this@CourseDetailViewModel.wxChatId.value = wxChatId
                this@CourseDetailViewModel.teacherWechat.value = teacherWechat
                // paidStatus is set last, so an observer of it that reads wxChatIdLive or
                // teacherWechatLive already sees this response's values.
                paidStatus.value = isPaid
            }

        }
    }

}
