/*
 * Holds the live-course list and sends three live-room requests through a Retrofit-created
 * LiveRoomApi. Each request builds a JSON body, runs on the IO dispatcher and turns any thrown
 * exception into an error response, so callers check one response type instead of catching. The
 * recommended list is pushed into LiveData for observers. The status query and the reminder are
 * suspend functions that hand their result straight back to the caller's coroutine.
 */
package com.zenvetia.dailystudy.usercenter.ui.main.find.viewmodel

import com.zenvetia.calligraphy.base.BrandProvider
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.zenvetia.calligraphy.base.AppConfig
import com.zenvetia.calligraphy.net.retrofit.bean.RespDataJavaBean
import com.zenvetia.calligraphy.net.retrofit.bean.RespDataJavaBeanError
import com.zenvetia.dailystudy.learn.entity.CourseStatusBean
import com.zenvetia.dailystudy.usercenter.entity.LiveCourseEntity
import app.network.LiveRoomApi
import app.api.MainRetrofit as ApiProvider
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.json.JSONArray
import org.json.JSONObject

class LiveCourseViewModel : ViewModel() {
    /**
     * Written only by getRecommendCourseList and exposed read-only through courseList.
     */
    private val courseData = MutableLiveData<List<LiveCourseEntity>>()

    val courseList: LiveData<List<LiveCourseEntity>>
        get() {
            return courseData
        }

    //查询直播课课堂状态
    suspend fun getLiveRoomStatus(id: Int, ifFulive: Boolean): CourseStatusBean? {
        // The catch keeps failures inside the same response type, so the isSuccess check below
        // handles both thrown network errors and failed server responses.
        val responseBean = withContext(Dispatchers.IO) {
            try {
                ApiProvider.create(LiveRoomApi::class.java)
                    .getLiveRoomStatusList(JSONObject().apply {
                        val liveArray = JSONArray()
                        val jsonObject = JSONObject()
                        jsonObject.put("id", id)
                        // The flag picks the videoType that is sent: true sends 7 and false sends
                        // 1.
                        jsonObject.put("videoType", if (ifFulive) 7 else 1)
                        liveArray.put(jsonObject)
                        put("videoList", liveArray)
                    })
            } catch (e: Exception) {
                e.printStackTrace()
                RespDataJavaBeanError<List<CourseStatusBean>>("获取直播状态失败", e)
            }
        }
        return if (responseBean.isSuccess()) {
            // The request carries one video, so only the first entry is read; null data yields
            // null.
            responseBean.data?.get(0)
        } else {
            null
        }
    }

    //获取推荐直播课列表
    fun getRecommendCourseList(userId: String) {
        // Runs in viewModelScope, so the request is cancelled when the ViewModel is cleared. Once
        // withContext returns, execution is back on the main thread, where setting value is
        // allowed.
        viewModelScope.launch {
            val response = withContext(Dispatchers.IO) {
                try {
                    ApiProvider.create(LiveRoomApi::class.java)
                        .getLiveExperienceList(JSONObject().apply {
                            put("userId", userId)
                            put("terminalCode", BrandProvider.getTerminalCode())
                            put("channelAppId", "melsanor_app_android")
                            put("channelCode", "STUDY_PAGE_EXPERIENCE")
                        })
                } catch (e: Exception) {
                    e.printStackTrace()
                    RespDataJavaBeanError<List<LiveCourseEntity>>("获取直播体验课失败", e)
                }
            }
            if (response.isSuccess()) {
                courseData.value = response.data
            } else {
                // Setting null on failure tells observers there is no list, rather than leaving an
                // older list in place.
                courseData.value = null
            }
        }
    }

    /**
     * 预约体验直播课
     */
    suspend fun remindLiveCourse(
        userId: String?,
        classId: Int,
        channelSku: Int,
        itemNo: String?,
        teacherWxId: String?,
        groupMemberTeacherId: Int,
        groupId: Int
    ) =
        withContext(Dispatchers.IO) {
            // The response from this block, including the error object from the catch, is reduced
            // to a Boolean that is true only when its code equals 200.
            try {
                ApiProvider.create(LiveRoomApi::class.java)
                    .createMiniCourse(JSONObject().apply {
                        put("userId", userId)
                        put("classId", classId)
                        put("channelSku", channelSku)
                        put("itemNo", itemNo)
                        put("channelCode", "STUDY_PAGE_EXPERIENCE")
                        put("teacherWxId", teacherWxId)
                        put("groupMemberTeacherId", groupMemberTeacherId)
                        put("groupId", groupId)
                    })
            } catch (e: Exception) {
                e.printStackTrace()
                RespDataJavaBeanError<Boolean>("预约提醒失败", e)
            }
        }.code == 200
}
