/*
 * Holds one sku's learn tag state in LiveData. loadSku fetches the experience courses and the
 * user's sign-ups, then picks the chosen sign-up by selectedIndex. setSignUpPackage loads that
 * class's lessons into taskResult. updateTaskResult adds live room state to the lessons and
 * publishes today's live ones. The booking and lock checks are suspend calls that return a Boolean
 * instead of posting.
 */
package com.zenvetia.dailystudy.learn.vm

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import api.LearnService
import com.google.gson.JsonObject
import com.zenvetia.calligraphy.customtab.QualitySkuConfigEntity
import com.zenvetia.dailystudy.learn.entity.CourseStatusBean
import com.zenvetia.dailystudy.learn.entity.SignUpTrialPackageBean
import com.zenvetia.dailystudy.learn.entity.TaskNewResultEntity
import com.zenvetia.dailystudy.learn.entity.TrialCourseAllBean
import com.zenvetia.dailystudy.learn.entity.VideoEntity
import app.api.MainRetrofit as ServiceCreator
import app.util.AccountUtils
import app.util.DateUtils
import kotlinx.coroutines.launch
import learn.api.StudyApi
import org.json.JSONArray
import org.json.JSONObject
import service.RemindService

/**
 * The learn tag page of one sku (LearnTagFragment): the sku's experience courses, the class
 * chosen among the user's sign-ups, its lessons with their live room state, today's lessons for
 * the header, and the booking and lock requests of a lesson tap.
 */
class TrialLearnTagViewModel(application: Application) : AndroidViewModel(application) {

    private val learnApi = ServiceCreator.create(LearnService::class.java)
    private val studyApi = ServiceCreator.create(StudyApi::class.java)

    private val trialCourses = MutableLiveData<TrialCourseAllBean?>()
    private val signUpPackage = MutableLiveData<SignUpTrialPackageBean?>()
    private val taskResult = MutableLiveData<TaskNewResultEntity?>()
    private val courses = MutableLiveData<List<VideoEntity>?>()
    private var signUpPackages: List<SignUpTrialPackageBean>? = null
    /**
     * The chosen position in signUpPackages. It starts at 0, so the first sign-up is chosen by
     * default, and it survives loadSku calls so a reload re-picks the same position.
     */
    private var selectedIndex = 0

    fun getTrialCourses(): LiveData<TrialCourseAllBean?> = trialCourses

    fun getSignUpPackage(): LiveData<SignUpTrialPackageBean?> = signUpPackage

    fun getTaskResult(): LiveData<TaskNewResultEntity?> = taskResult

    fun getCourses(): LiveData<List<VideoEntity>?> = courses

    fun getSignUpPackages(): List<SignUpTrialPackageBean>? = signUpPackages

    /** Loads the sku's experience courses; a mini course also picks the chosen class. */
    fun loadSku(sku: QualitySkuConfigEntity) {
        viewModelScope.launch {
            val result = runCatching {
                studyApi.queryValidOrderBySku(JsonObject().apply { addProperty("skuId", sku.skuId) })
            }.getOrNull()
            // A failed or thrown request yields null, so observers see the courses cleared rather
            // than stale data.
            val data = if (result?.isSuccess() == true) result.value else null
            signUpPackages = data?.validOrderList
            trialCourses.value = data
            // Only a mini course picks a class; for any other type, signUpPackage keeps its
            // previous value.
            if (data?.type == "MINI_COURSE") {
                // getOrNull gives null when the saved index is past the end, for example index 2
                // with two sign-ups.
                signUpPackage.value = signUpPackages?.getOrNull(selectedIndex)
            }
        }
    }

    fun setSelectedIndex(index: Int) {
        selectedIndex = index
        signUpPackage.value = signUpPackages?.getOrNull(index)
    }

    /** Loads the lessons of the chosen class. */
    fun setSignUpPackage(bean: SignUpTrialPackageBean?) {
        // A null bean does nothing and leaves taskResult unchanged.
        bean ?: return
        viewModelScope.launch {
            val result = runCatching {
                learnApi.getTrailCourseList(JsonObject().apply {
                    addProperty("classId", bean.classId)
                    addProperty("userId", AccountUtils.getUserId(getApplication<Application>()))
                })
            }.getOrNull()
            taskResult.value = if (result?.isSuccess() == true) result.value else null
        }
    }

    /**
     * Puts each lesson's live room state on it, and today's live lessons (types 1 and 7) into the
     * header's list.
     */
    suspend fun updateTaskResult(result: TaskNewResultEntity) {
        val videos = result.videoList
        // Asks for every lesson's status, sending its id (0 when absent) and its type, with 7 kept
        // as 7 and anything else sent as 1. For example, videoType 3 goes out as 1.
        val statusList = getCourseStatus(ArrayList(videos.map { v ->
            JSONObject().apply {
                put("id", v.id ?: 0)
                put("videoType", if (v.videoType == 7) 7 else 1)
            }
        }))
        // The VideoEntity objects in result are changed in place, so any other holder of them sees
        // the new fields.
        videos.forEach { v ->
            v.teacherUrl = result.teacherUrl
            v.systemTime = result.systemTime
            // A lesson matches the status whose videoId equals its id. With no match, or a null
            // statusList, its liveRoomStatus becomes null.
            v.liveRoomStatus = statusList?.firstOrNull { it.videoId == v.id }
        }
        // A lesson counts as today's when DateUtils puts its start time on the same day as the
        // server time and its type is 1 or 7. A missing start time is parsed from the string "0".
        courses.value = videos.filter { v ->
            DateUtils.isSameDay(DateUtils.parseDateTime(v.liveStartTime ?: "0"), v.systemTime ?: 0L) &&
                (v.videoType == 1 || v.videoType == 7)
        }
    }

    suspend fun getCourseStatus(videoIds: ArrayList<JSONObject>): List<CourseStatusBean>? {
        val body = JSONObject().put("videoList", JSONArray().apply { videoIds.forEach { put(it) } })
        val result = runCatching { learnApi.getLiveRoomStatus(body) }.getOrNull()
        // An empty or missing status list is returned as null, so callers need only one check.
        return if (result?.isSuccess() == true && !result.data.isNullOrEmpty()) result.data else null
    }

    /** Books the lesson's live reminder (as the learn page's reminder does); true when booked. */
    suspend fun subscribeCourse(
        userId: Int, classId: Int, skuId: Int, itemNo: String, teacherWxId: String,
        groupMemberTeacherId: Int, groupId: Int
    ): Boolean {
        val body = JSONObject().apply {
            put("userId", userId)
            put("classId", classId)
            put("channelSku", skuId)
            put("itemNo", itemNo)
            put("channelCode", "STUDY_PAGE_EXPERIENCE")
            put("teacherWxId", teacherWxId)
            put("groupMemberTeacherId", groupMemberTeacherId)
            put("groupId", groupId)
        }
        // Any thrown error counts as not booked.
        return runCatching {
            ServiceCreator.create(RemindService::class.java).remindLiveCourse(body).isSuccess()
        }.getOrDefault(false)
    }

    /** Whether the class's experience lessons are locked for this sku. */
    suspend fun checkCourseLock(classId: Int?, skuId: Int?): Boolean {
        val body = JSONObject().apply {
            put("classId", classId ?: 0)
            put("skuId", skuId ?: 0)
        }
        val result = runCatching { studyApi.lockExperience(body) }.getOrNull()
        // True only when the request succeeds and its value has isLock set to true. A missing key,
        // a failure or an exception all give false.
        return result?.isSuccess() == true && result.value?.optBoolean("isLock") == true
    }
}
