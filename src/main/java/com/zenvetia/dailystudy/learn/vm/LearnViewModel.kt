/*
 * Android ViewModel for a learning page that fetches course packages, trial classes, trial course
 * videos, live-room status, WeChat subscription data and live reminders from Retrofit services,
 * then publishes the results through LiveData. Public loaders launch in viewModelScope and call
 * private suspend helpers that switch to Dispatchers.IO and turn exceptions into error beans or
 * null. Results are then set on the main dispatcher. Loading a trial course runs a second, batched
 * live-status request and stamps the results onto each video before taskResult is set. videoList
 * is derived from taskResult, so observers of both see the same load.
 */
package com.zenvetia.dailystudy.learn.vm

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.map
import androidx.lifecycle.viewModelScope
import api.LearnService
import cb.CacheManager
import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.zenvetia.calligraphy.ui.bbs.home.homeprime.SortTabDataObject
import com.zenvetia.calligraphy.net.retrofit.bean.RespDataJavaBean
import com.zenvetia.calligraphy.net.retrofit.bean.RespDataJavaBeanError
import com.zenvetia.core.utils.EnvUtils
import com.zenvetia.dailystudy.learn.entity.AfterClassInfoEntity
import com.zenvetia.dailystudy.learn.entity.BeforeClassInfoEntity
import com.zenvetia.dailystudy.learn.entity.CoursePackageEntity
import com.zenvetia.dailystudy.learn.entity.CourseStatusBean
import com.zenvetia.dailystudy.learn.entity.FormalClassesEntity
import com.zenvetia.dailystudy.learn.entity.LearnTrailClassBean
import com.zenvetia.dailystudy.learn.entity.RecommendEntity
import com.zenvetia.dailystudy.learn.entity.TaskNewResultEntity
import com.zenvetia.dailystudy.learn.entity.VideoEntity
import com.zenvetia.dailystudy.learn.entity.WxMiniBean
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import app.api.MainRetrofit as ServiceCreator
import org.json.JSONArray
import org.json.JSONObject
import service.RemindService
import app.util.AccountUtils
import app.util.DateUtils as TimeUtils
import com.zenvetia.calligraphy.utils.ToastUtils
import app.util.WeChatUtils

/**
 * 功能描述: 学习页面中心
 */
class LearnViewModel(application: Application) : AndroidViewModel(application) {

    /**
     * Service instance shared by several requests; other requests create a new LearnService
     * through ServiceCreator each time instead.
     */
    private val api = ServiceCreator.create(LearnService::class.java)

    /**
     * True only when the last successful getCoursePackageList response had classType "FORMAL"; it
     * decides whether coursePackage or recommendList receives that response.
     */
    private val formalFlag = MutableLiveData<Boolean>()

    private val coursePackage = MutableLiveData<CoursePackageEntity>()

    private val taskResult: MutableLiveData<TaskNewResultEntity> = MutableLiveData()

    /**
     * Recomputed by map whenever taskResult changes while observed; holds null when the task has
     * no videos and an empty list when no video matches today's live filter.
     */
    private val videoList: LiveData<List<VideoEntity>?> = taskResult.map {
        filterLiveVideos(it)
    }

    /**
     * Written by loadSubscribeStatus (negated server flag) and by handleSubscribeWx (true once
     * mini-program data arrives).
     */
    private val wxBound = MutableLiveData<Boolean>()

    private val recommendList = MutableLiveData<List<RecommendEntity>>()

    private val trailClassList: MutableLiveData<List<LearnTrailClassBean>> =
        MutableLiveData<List<LearnTrailClassBean>>()

    private val currentTrailClass: MutableLiveData<LearnTrailClassBean> =
        MutableLiveData<LearnTrailClassBean>()

    private val beforeClassInfo = MutableLiveData<BeforeClassInfoEntity>()
    private val afterClassInfo = MutableLiveData<AfterClassInfoEntity>()

    /**
     * Exceptions become a RespDataJavaBeanError, so callers only need to check isSuccess and never
     * see a thrown network error.
     */
    private suspend fun requestFormalClasses(jsonObject: JsonObject): RespDataJavaBean<FormalClassesEntity> =
        withContext(Dispatchers.IO) {
            try {
                ServiceCreator.create(LearnService::class.java).getFormalClasses(jsonObject)
            } catch (e: Exception) {
                RespDataJavaBeanError("网络请求异常", e)
            }
        }

    /**
     * Returns the enriched task entity, or null when the response is unsuccessful or anything
     * throws; loadTrailCourse turns that null into an empty entity.
     */
    private suspend fun requestTrailCourse(
        classId: Int,
        taskId: Int
    ): TaskNewResultEntity? = withContext(Dispatchers.IO) {
        return@withContext try {
            // Only classId and the current user id are sent; taskId is not part of the request and
            // is only copied onto each returned video.
            val data = JsonObject().apply {
                addProperty("classId", classId)
                addProperty("userId", AccountUtils.getUserId(getApplication<Application>()))
            }
            val result: RespDataJavaBean<TaskNewResultEntity> = api.getTrailCourseList(data)
            return@withContext if (result.isSuccess) {
                val tn = result.data
                val fontVideoList: MutableList<VideoEntity> = ArrayList()
                val videoList = tn?.videoList ?: ArrayList<VideoEntity>()
                // One status query object per video: a videoType of 7 is kept as 7, and every
                // other type is sent as 1, so a video of type 3 is queried as type 1.
                val ids = ArrayList<JSONObject>()
                videoList.forEach { v ->
                    val jb: JSONObject = JSONObject()
                    // A video with a null id is queried with id 0.
                    jb.put("id", v.id ?: 0)
                    jb.put("videoType", if (v.videoType == 7) 7 else 1)
                    ids.add(jb)
                }
                // A single batched request covers all videos; if it fails or returns nothing,
                // statusList is null and every video ends up with a null liveRoomStatus.
                val statusList = getLiveRoomStatus(ids)
                videoList.forEach { v ->
                    v.teacherUrl = tn?.teacherUrl
                    v.systemTime = tn?.systemTime
                    v.classId = classId
                    v.taskId = taskId
                    // Takes the first status whose videoId equals the video's id, so duplicate
                    // statuses for one id are ignored after the first.
                    val statusBean = statusList?.firstOrNull { source ->
                        source.videoId == v.id
                    }
                    v.liveRoomStatus = statusBean
                    fontVideoList.add(v)
                }
                // The list holds the same video objects in the same order, now carrying teacher,
                // time, class, task and status fields.
                tn?.videoList = fontVideoList
                result.value
            } else {
                null
            }

        } catch (e: Exception) {
            e.printStackTrace()
            return@withContext null
        }
    }

    /**
     * A successful response with null data throws on the non-null assertion inside the try, so
     * that case also yields null.
     */
    private suspend fun requestTrailClassList(): List<LearnTrailClassBean>? =
        withContext(Dispatchers.IO) {
            try {
                val result = ServiceCreator.create(LearnService::class.java).getTrailClassList()
                return@withContext if (result.isSuccess) {
                    result.data!!
                } else {
                    null
                }
            } catch (e: Exception) {
                e.printStackTrace()
                return@withContext null
            }
        }

    private suspend fun classSubscribeRecordReq(): RespDataJavaBean<String?> =
        withContext(Dispatchers.IO) {
            try {
                api.classSubscribeRecord()
            } catch (e: Exception) {
                RespDataJavaBeanError("网络请求异常", e)
            }
        }

    /**
     * Keeps videos of type 1 or 7 whose live start time is on the same day as the server
     * systemTime stamped on them; a missing start time is parsed from "0" and a missing systemTime
     * becomes 0.
     */
    private fun filterLiveVideos(taskResultEntity: TaskNewResultEntity?): List<VideoEntity>? {
        return if (taskResultEntity?.videoList.isNullOrEmpty()) {
            null
        } else {
            val tempList = java.util.ArrayList<VideoEntity>()
            taskResultEntity?.videoList?.forEach { v ->
                val isYellowTag = TimeUtils.isSameDay(
                    TimeUtils.parseDateTime(
                        v.liveStartTime
                            ?: "0"
                    ), v.systemTime ?: 0L
                ) && (v.videoType == 1 || v.videoType == 7)
                if (isYellowTag) {
                    tempList.add(v)
                }
            }
            tempList // 如果有数据，进行转换
        }
    }

    private suspend fun appletsShareVoReq(jsonObject: JsonObject): RespDataJavaBean<WxMiniBean> =
        withContext(Dispatchers.IO) {
            try {
                api.getAppletsShareVo(jsonObject)
            } catch (e: Exception) {
                RespDataJavaBeanError("网络请求异常", e)
            }
        }

    /**
     * Wraps the given objects into a body of the form {"videoList":[...]} and returns null on
     * failure, on exception, or when the server returns an empty list, so callers handle "no
     * status" in one way.
     */
    suspend fun getLiveRoomStatus(videoIds: List<JSONObject>): List<CourseStatusBean>? =
        withContext(Dispatchers.IO) {
            try {
                val jsonParam = JSONObject()
                val list = JSONArray()
                for (videoId in videoIds) {
                    list.put(videoId)
                }
                jsonParam.put("videoList", list)
                val result: RespDataJavaBean<List<CourseStatusBean>?> =
                    api.getLiveRoomStatus(jsonParam)
                if (result.isSuccess) {
                    if ((result.data?.size ?: 0) > 0) result.data else null
                } else {
                    null
                }
            } catch (e: Exception) {
                e.printStackTrace()
                return@withContext null
            }
        }

    fun loadTrailCourse(
        classId: Int,
        taskId: Int
    ) {
        viewModelScope.launch {
            val vm = requestTrailCourse(classId, taskId)
            // Publishing an empty entity instead of null still notifies observers; its videoList
            // then maps to null through filterLiveVideos.
            taskResult.value = vm ?: TaskNewResultEntity()
        }
    }

    fun changeCurClass(bean: LearnTrailClassBean) {
        // The value is set on the main dispatcher, so observers are notified on the main thread
        // even if this is called from elsewhere.
        viewModelScope.launch {
            currentTrailClass.value = bean
        }
    }

    private suspend fun checkSubscribeReq(): RespDataJavaBean<Boolean?> =
        withContext(Dispatchers.IO) {
            try {
                api.checkSubscribeForUserId()
            } catch (e: Exception) {
                RespDataJavaBeanError("网络请求异常", e)
            }
        }

    /**
     * Stores the negation of the server's boolean; an unsuccessful response or null data leaves
     * wxBound unchanged.
     */
    fun loadSubscribeStatus() {
        viewModelScope.launch {
            val result = checkSubscribeReq()
            if (result.isSuccessDataNotNull) {
                wxBound.value = !result.data!!
            }
        }
    }

    /**
     * Order matters: the subscription record request must succeed before the mini-program share
     * data is fetched, and only when both succeed is wxBound set and the mini program launched;
     * otherwise a toast is shown.
     */
    fun handleSubscribeWx() {
        viewModelScope.launch {
            val result = classSubscribeRecordReq()
            if (result.isSuccess) {
                // Request body holds the applet name plus an innerParams array with one object
                // carrying the current user id.
                val templateParams = JsonObject().apply {
                    addProperty("appletName", "freeStudyWechatGuide")
                    val innerParamsArray = JsonArray()
                    val paramObj = JsonObject()
                    paramObj.addProperty("userId", AccountUtils.getUserId(getApplication<Application>()))
                    innerParamsArray.add(paramObj)
                    add("innerParams", innerParamsArray)
                }
                val wxBean = appletsShareVoReq(templateParams)
                if (wxBean.isSuccess && wxBean.data != null) {
                    wxBound.value = true
                    // Passes 1 as the last argument in the test environment and 0 otherwise; the
                    // original id and path come from the share response.
                    WeChatUtils.launchMiniProgram(
                        getApplication<Application>(),
                        wxBean.data!!.originalId,
                        wxBean.data!!.path,
                        if (EnvUtils.isTestEnv(getApplication<Application>())) 1 else 0
                    )
                } else {
                    ToastUtils.show(getApplication<Application>(), "绑定失败")
                }
            } else {
                ToastUtils.show(getApplication<Application>(), "绑定失败")
            }
        }
    }

    /**
     * 正式课展示课程包，否则展示推荐课程
     */
    fun getCoursePackageList() {
        // A failed request leaves formalFlag, coursePackage and recommendList unchanged.
        viewModelScope.launch {
            val params = JsonObject()
            params.addProperty("appChannelName", "EASY_STUDY")
            val result = requestFormalClasses(params)
            if (result.isSuccess) {
                // A null response value gives false, so the recommended-classes branch runs.
                formalFlag.value = result.value?.classType == "FORMAL"
                // setValue is synchronous, so reading formalFlag here returns the value just
                // written.
                if (getFormalFlag().value == true) {
                    // A missing package or recommendation list is replaced with an empty object or
                    // list so observers always receive a non-null value.
                    coursePackage.value = result.value?.formalClasses ?: CoursePackageEntity()
                } else {
                    recommendList.value = result.value?.recommendClasses ?: ArrayList()
                }
            }
        }
    }

    fun getFormalFlag(): LiveData<Boolean> {
        return formalFlag
    }

    fun getCoursePackage(): LiveData<CoursePackageEntity> {
        return coursePackage
    }


    /**
     * Sends the reminder through RemindService with the fixed channelCode "STUDY_PAGE_EXPERIENCE";
     * any exception becomes an error bean with its own message.
     */
    private suspend fun remindLiveCourseReq(
        userId: String, classId: Int, channelSku: Int, itemNo: String, teacherWxId: String,
        groupMemberTeacherId: Int, groupId: Int
    ): RespDataJavaBean<Boolean?> = withContext(
        kotlinx.coroutines.Dispatchers.IO
    ) {
        try {
            val jsonObject = JSONObject()
            jsonObject.put("userId", userId)
            jsonObject.put("classId", classId)
            jsonObject.put("channelSku", channelSku)
            jsonObject.put("itemNo", itemNo)
            jsonObject.put("channelCode", "STUDY_PAGE_EXPERIENCE")
            jsonObject.put("teacherWxId", teacherWxId)
            jsonObject.put("groupMemberTeacherId", groupMemberTeacherId)
            jsonObject.put("groupId", groupId)
            ServiceCreator.create(RemindService::class.java).remindLiveCourse(jsonObject)
        } catch (e: Exception) {
            e.printStackTrace()
            RespDataJavaBeanError("预约提醒失败", e)
        }
    }

    fun loadAllTrailClasses() {
        viewModelScope.launch {
            val result = requestTrailClassList()
            // A failed or thrown request publishes an empty list, never null.
            trailClassList.value = if (result == null) {
                ArrayList()
            } else {
                result
            }
        }
    }

    fun getCurrentTrailClass(): LiveData<LearnTrailClassBean> {
        return currentTrailClass
    }

    fun getVideoList(): LiveData<List<VideoEntity>?> {
        return videoList
    }

    fun getWxBound(): LiveData<Boolean> {
        return wxBound
    }

    fun getRecommendList(): LiveData<List<RecommendEntity>> {
        return recommendList
    }

    fun getTaskResult(): LiveData<TaskNewResultEntity> {
        return taskResult
    }

    /**
     * Falls back to the device clock when the request fails, returns null data, or throws, so
     * callers always receive a timestamp.
     */
    suspend fun getSystemTime(): Long = withContext(Dispatchers.IO) {
        return@withContext try {
            val result = api.getSystemTime()
            if (result.isSuccess) {
                result.data ?: System.currentTimeMillis()
            } else {
                System.currentTimeMillis()
            }
        } catch (e: Exception) {
            e.printStackTrace()
            System.currentTimeMillis()
        }
    }

    /**
     * 直播开始点判断
     */
    fun isTodayLiveStarted(
        liveStartTime: Long,
        videoType: Int,
        systemTime: Long
    ): Boolean {
        // True only for type 1 or 7 when the start is on the same day as systemTime and not before
        // it; with a start at 15:00, a system time of 14:00 gives true and 16:00 gives false.
        return ((videoType == 1)
                or (videoType == 7)) && TimeUtils.isSameDay(liveStartTime, systemTime) && liveStartTime >= systemTime
    }

    fun isLiveCourseNow(
        liveStartTime: Long,
        videoType: Int,
        liveRoomStatus: Int,
        systemTime: Long
    ): Boolean {
        // Unlike isTodayLiveStarted, type 7 is excluded here, and the start time may be before
        // systemTime as long as it is the same day and the room status is 5.
        return ((videoType == 1)
                && TimeUtils.isSameDay(liveStartTime, systemTime)
                && (liveRoomStatus == 5))
    }

    fun getTrailClassList(): LiveData<List<LearnTrailClassBean>> {
        return trailClassList
    }

    /**
     * 从首页获取对应的sku
     */
    fun hasSku(skuId: Int): Boolean {
        // Reads the home page's cached list under this key; returns false when nothing is cached
        // or no entry has a matching skuId.
        val cacheData = CacheManager.getInstance().get("HomePage.all_sku")
        if (cacheData != null) {
            val allSkuData = cacheData as List<SortTabDataObject>
            return allSkuData.any { it.skuId == skuId }
        }
        return false
    }

    fun getBeforeClassInfo(): LiveData<BeforeClassInfoEntity> {
        return beforeClassInfo
    }

    fun getAfterClassInfo(): LiveData<AfterClassInfoEntity> {
        return afterClassInfo
    }

    /**
     * classId is sent as a string property here, while getCourseAfterInfo sends it as a number; on
     * failure beforeClassInfo keeps its previous value.
     */
    fun getCourseBeforeInfo(
        skuId: Int,
        taskDetailId: Int,
        classId: String,
        courseClassify: Int
    ) {
        viewModelScope.launch {
            val result = withContext(Dispatchers.IO) {
                val requestObject = JsonObject()
                requestObject.addProperty("skuId", skuId)
                requestObject.addProperty("taskDetailId", taskDetailId)
                requestObject.addProperty("classId", classId)
                requestObject.addProperty("courseClassify", courseClassify)
                // The request body is built before the try, so only the network call is guarded.
                try {
                    ServiceCreator.create(LearnService::class.java).getCourseBeforeInfo(requestObject)
                } catch (e: Exception) {
                    RespDataJavaBeanError("网络请求异常", e)
                }
            }
            if (result.isSuccess) {
                beforeClassInfo.value = result.value
            }

        }
    }

    /**
     * Mirrors getCourseBeforeInfo for the after-class data; an unsuccessful response leaves
     * afterClassInfo unchanged.
     */
    fun getCourseAfterInfo(skuId: Int, taskDetailId: Int, classId: Int, courseClassify: Int) {
        viewModelScope.launch {
            val result = withContext(Dispatchers.IO) {
                val reqObject = JsonObject()
                reqObject.addProperty("skuId", skuId)
                reqObject.addProperty("taskDetailId", taskDetailId)
                reqObject.addProperty("classId", classId)
                reqObject.addProperty("courseClassify", courseClassify)
                try {
                    ServiceCreator.create(LearnService::class.java).getCourseAfterInfo(reqObject)
                } catch (e: Exception) {
                    RespDataJavaBeanError("网络请求异常", e)
                }
            }
            if (result.isSuccess) {
                afterClassInfo.value = result.value
            }
        }
    }

    /**
     * Must be called from a coroutine; thrown errors are already turned into an error bean by
     * remindLiveCourseReq, so this returns false rather than throwing on network failure.
     */
    suspend fun remindLiveCourse(
        userId: String,
        classId: Int,
        channelSku: Int,
        itemNo: String,
        teacherWxId: String,
        groupMemberTeacherId: Int,
        groupId: Int
    ): Boolean {
        val result = remindLiveCourseReq(
            userId,
            classId,
            channelSku,
            itemNo,
            teacherWxId,
            groupMemberTeacherId,
            groupId
        )
        return result.isSuccess
    }
}
