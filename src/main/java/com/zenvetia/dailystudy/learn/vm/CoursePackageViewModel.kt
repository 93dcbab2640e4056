/*
 * Holds one course package for a screen and derives its tag list and today's live rooms from it.
 * getCourseList fetches the courses for a round, adds room status, package fields and local
 * download state to each LivePlay, and publishes the result through mutableCourseWrap.
 * getLabelConfig separately fills the course type list. mergedCourseTypes and liveRooms are
 * mediators that recompute whenever either source emits, and mergedCourseTypes stays null until
 * both are loaded. The other suspend functions are one-shot IO-dispatcher network calls that
 * return false, null or an error object instead of throwing.
 */
package com.zenvetia.dailystudy.learn.vm

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.map
import androidx.lifecycle.viewModelScope
import app.download.VodDownloadRepository
import app.storage.UserInfoCache
import app.util.AccountUtils
import app.util.AppInfo
import app.util.DateUtils
import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.zenvetia.calligraphy.customtab.CourseTypeBean
import com.zenvetia.core.bean.DownloadStatus
import com.zenvetia.calligraphy.net.retrofit.bean.RespDataJavaBean
import com.zenvetia.calligraphy.net.retrofit.bean.RespDataJavaBeanError
import com.zenvetia.dailystudy.learn.entity.CourseDataEntity
import com.zenvetia.dailystudy.learn.entity.CourseStatusBean
import com.zenvetia.dailystudy.learn.entity.FormalCourseBean
import com.zenvetia.dailystudy.learn.entity.LivePlay
import learn.api.StudyApi
import app.api.MainRetrofit as ApiProvider
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * 课程包相关 ViewModel
 * 管理课程列表、筛选标签等
 */
class CoursePackageViewModel(application: Application) : AndroidViewModel(application) {

    /**
     * 课程包数据（可修改）
     */
    val mutableCourseWrap: MutableLiveData<FormalCourseBean?> = MutableLiveData()

    /**
     * 课程类型列表
     */
    private val _courseTypeList: MutableLiveData<List<CourseTypeBean>> = MutableLiveData()

    /**
     * 课程类型标签列表（合并 courseWrap 和 courseTypeList 数据源）
     */
    val mergedCourseTypes: MediatorLiveData<List<CourseTypeBean>> = MediatorLiveData<List<CourseTypeBean>>().apply {
        // 合并两个数据源
        fun buildCourseTypes(): List<CourseTypeBean>? {
            // Both sources must be non-empty; if either is missing, the mediator emits null rather
            // than an empty list.
            val list = courseTypeList.value
            if (list.isNullOrEmpty()) {
                return null
            }
            // courseTypeList 为空时，不展示标签列表
            if (courseWrap.value?.courseTypeList.isNullOrEmpty()) {
                return null
            }
            // Output order follows the package's own type list, and codes with no loaded match are
            // dropped. For example, package types 3, 1, 9 against loaded codes 1, 2, 3 give the
            // entries for 3 and then 1, and a repeated package type repeats its entry.
            val result = ArrayList<CourseTypeBean>()
            courseWrap.value?.courseTypeList?.forEach { type ->
                list.find { it.code == type.toInt() }?.let { result.add(it) }
            }
            return result
        }

        // Kotlin initializes properties in declaration order, and courseWrap and courseTypeList
        // are getters without backing fields, so these addSource calls rely on mutableCourseWrap
        // and _courseTypeList being declared above this property.
        addSource(courseWrap) { value = buildCourseTypes() }
        addSource(courseTypeList) { value = buildCourseTypes() }
    }

    /**
     * 直播课列表
     */
    val liveRooms: LiveData<List<LivePlay>?> = MediatorLiveData<List<LivePlay>?>().apply {
      // Keeps only courses whose start date falls on the same day as their own systemTime (0 when
      // absent) and whose liveType is 1 or 7.
      fun buildLiveRooms(): List<LivePlay>? {
        val courseList = courseWrap.value?.courseList
        if (courseList.isNullOrEmpty()) return null

        // 过滤当天直播课
        val filteredList = courseList.filter { liveInfo ->
            DateUtils.isSameDay(
                DateUtils.parseDateTime(liveInfo.courseStartDate),
                liveInfo.systemTime ?: 0L
            ) && (liveInfo.liveType == 1 || liveInfo.liveType == 7)
        }

        // 填充类型名称
        return filteredList.map { liveInfo ->
            liveInfo.typeName = courseTypeList.value?.find { it.code == liveInfo.courseType }?.name
            // typeName is set on the shared LivePlay objects. It is read from courseTypeList
            // whenever courseWrap or courseTypeList emits.
            liveInfo
        }
      }

        // The LivePlay objects are changed in place, and they are the same objects held by
        // courseWrap. Recomputing on both sources refills typeName once the type list arrives; it
        // stays null while that list is unloaded or has no matching code.
        addSource(courseWrap) { value = buildLiveRooms() }
        addSource(courseTypeList) { value = buildLiveRooms() }
    }

    /**
     * 课程包数据
     */
    val courseWrap: LiveData<FormalCourseBean?>
        get() = mutableCourseWrap

    /**
     * 课程类型列表
     */
    val courseTypeList: LiveData<List<CourseTypeBean>>
        get() = _courseTypeList

    /**
     * 从 FormalCourseBean 获取课程列表
     *
     * @param courseBean 课程数据对象
     * @return 课程列表，可能为 null
     */
    fun getCourseListFrom(courseBean: FormalCourseBean?): List<LivePlay>? = courseBean?.courseList

    /**
     * 检查是否已打卡
     *
     * @param roundId 任务ID
     * @return 是否已打卡
     */
    suspend fun checkStudyPunch(roundId: Int): Boolean = withContext(Dispatchers.IO) {
        try {
            val apiService = ApiProvider.instance.create(StudyApi::class.java)
            val response = apiService.checkStudyPunch(roundId)
            // A failed response, missing data and an exception all yield false, so callers cannot
            // tell an unpunched round from a failed check.
            if (response.isSuccess) {
                response.data?.isStudyPunch ?: false
            } else {
                false
            }
        } catch (e: Exception) {
            e.printStackTrace()
            false
        }
    }

    /**
     * 获取课程列表
     *
     * @param paused 是否暂停
     * @param countDown 剩余天数
     * @param freezingDate 冻结日期
     * @param freezingOperationDate 冻结操作日期
     * @param taskId 任务ID
     * @param className 课程包名称
     */
    fun getCourseList(paused: Boolean, countDown: Int, freezingDate: String?, freezingOperationDate: String?, taskId: Int?, className: String?) {
        // Runs on viewModelScope, so the job is cancelled with the ViewModel. Any exception is
        // printed and leaves courseWrap unchanged.
        viewModelScope.launch {
            try {
                val params = JsonObject().apply {
                    addProperty("roundId", taskId)
                    addProperty("userId", getApplication<Application>().let { app ->
                        AccountUtils.getUserKey(app)
                    })
                }
                val apiService = ApiProvider.instance.create(StudyApi::class.java)
                val resp = apiService.findCourseByRound(params)
                // Courses are filled in place before the success check below, so they are modified
                // even when the response is not published.
                val courseList = getCourseListFrom(resp.data)

                // 获取直播间状态
                val courseIds = courseList?.map { it.liveId ?: 0 }
                // Courses without a liveId are sent as 0, and a null course list sends an empty
                // videoIds array.
                val liveRoomStatus: List<CourseStatusBean>? = getLiveRoomStatus(courseIds)

                // 填充直播间状态、任务ID、课程包名称
                courseList?.forEach { course ->
                    val videoId = course.liveId
                    course.taskId = taskId
                    course.packageClassName = className
                    course.paused = paused
                    // A countDown of 0 or -2 marks the course overdue; a countDown of 1 does not.
                    course.overDue = countDown <= 0
                    // Frozen only when freezingDate is null and freezingOperationDate is set; both
                    // null gives false.
                    course.freezing = freezingDate == null && freezingOperationDate != null
                    // Status is matched by videoId against the course's liveId. No match leaves
                    // null, which also skips the download lookup below.
                    course.liveRoomStatus = liveRoomStatus?.find { it.videoId == videoId }

                    // 如果课程未过期、未冻结，则获取视频下载状态
                    if (course.overDue == false && course.freezing == false) {
                        val roomStatus = course.liveRoomStatus?.roomStatus
                        // Local download state is read only for a course that is neither overdue
                        // nor frozen and has roomStatus 4. Otherwise videoDownloadStatus keeps
                        // whatever value it had.
                        if (roomStatus == 4) {
                            val videoId = course.liveId
                            course.videoDownloadStatus = getDownloadStatus(
                                taskId = taskId ?: 0,
                                liveId = videoId.toString(),
                                playId = course.id.toString()
                            )
                        }
                    }
                }
                // The package is published only on success, so a failed response keeps the
                // previous package and both mediators keep their last values.
                if (resp.isSuccess) {
                    mutableCourseWrap.value = resp.value
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    /**
     * 查询课件列表
     *
     * @param roundCourseId 课程ID
     * @return 课件列表
     */
    suspend fun findRoundCourseFile(roundCourseId: Int): List<CourseDataEntity>? = withContext(Dispatchers.IO) {
        try {
            val requestBody = JsonObject().apply {
                addProperty("userId", UserInfoCache.userIdCompat.value)
                addProperty("roundCourseId", roundCourseId)
            }
            val apiService = ApiProvider.instance.create(StudyApi::class.java)
            val resp = apiService.queryMaterialDatabase(requestBody)
            // Returns null on failure or exception. The user id here comes from UserInfoCache
            // rather than from AccountUtils.getUserKey.
            if (resp.isSuccess) {
                resp.data!!
            } else {
                null
            }
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }
    }

    /**
     * 获取课程类型标签
     *
     * @param roundId 任务ID
     */
    fun getLabelConfig(roundId: Int?) {
        viewModelScope.launch {
            val params = JsonObject().apply {
                addProperty("roundId", roundId)
            }
            // courseTypeListByAllReq turns exceptions into a RespDataJavaBeanError object, which
            // is why this launch has no try block.
            val resp = courseTypeListByAllReq(params)
            // When the call fails, the previously loaded type list stays in place.
            if (resp.isSuccess) {
                _courseTypeList.value = resp.value
            }
        }
    }

    /**
     * 根据标签 ID 获取课程列表
     *
     * @param typeId 标签ID
     * @return 课程列表
     */
    fun getLivePlaysByType(typeId: Int): List<LivePlay> {
        // Returns an empty list when no package has loaded yet. The elements are the current
        // package's own LivePlay objects.
        val courseBean = courseWrap.value ?: return ArrayList()
        return filterByCourseType(typeId, courseBean)
    }

    /**
     * 获取直播间状态
     */
    suspend fun getLiveRoomStatus(videoIds: List<Int>?): List<CourseStatusBean>? = withContext(Dispatchers.IO) {
        try {
            val requestBody = JsonObject().apply {
                // A null id list is sent as an empty array.
                val array = JsonArray().apply { videoIds?.forEach { add(it) } }
                add("videoIds", array)
                addProperty("isBf", 0)
            }
            val apiService = ApiProvider.instance.create(StudyApi::class.java)
            val resp = apiService.getPackageLiveInfo(requestBody)
            // An empty result is treated like a failed one and returns null.
            if (resp.isSuccess && resp.data?.isNotEmpty() == true) {
                resp.data
            } else {
                null
            }
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }
    }

    /**
     * 获取需要更新的课程项位置
     *
     * @param type 课程类型
     * @param uuid 由 taskId、id、liveId 拼接成的标识
     * @return 需要更新的位置，-1 表示未找到
     */
    fun getUpdateItemPos(type: Int, uuid: String): Int {
        val livePlays = getLivePlaysByType(type)
        // The uuid is the three fields joined with no separator: taskId 12, id 3 and liveId 45
        // give "12345", and a null field contributes "null". The result is an index within that
        // type's filtered list, or -1.
        val pos = livePlays.indexOfFirst {
            "${it.taskId}${it.id}${it.liveId}" == uuid
        }
        return pos
    }

    /**
     * 记录最后学习时间
     *
     * @param roundId 任务ID
     * @param courseId 课程ID
     */
    suspend fun recordLastStudy(roundId: Int?, courseId: Int?) {
        withContext<Unit>(Dispatchers.IO) {
            try {
                val requestBody = JsonObject().apply {
                    addProperty("courseId", courseId)
                    addProperty("roundId", roundId)
                    addProperty("userId", AccountUtils.getUserKey(getApplication()))
                }

                val apiService = ApiProvider.instance.create(StudyApi::class.java)
                // The response is ignored and errors are printed and swallowed, so callers get no
                // failure signal.
                apiService.submitStudyRecord(requestBody)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    companion object {
        /**
         * 根据类型过滤课程列表
         *
         * @param typeId 标签ID
         * @param courseBean 课程数据对象
         * @return 过滤后的课程列表
         */
        fun filterByCourseType(typeId: Int, courseBean: FormalCourseBean): List<LivePlay> {
            // A null courseList, or a type with no courses, yields an empty list.
            return courseBean.courseList?.filter {
                it.courseType == typeId
            } ?: ArrayList()
        }
    }

    /**
     * 获取课程类型列表
     */
    private suspend fun courseTypeListByAllReq(params: JsonObject): RespDataJavaBean<List<CourseTypeBean>> = withContext(Dispatchers.IO) {
        try {
            val apiService = ApiProvider.instance.create(StudyApi::class.java)
            apiService.getCourseTypeList(params)
        } catch (e: Exception) {
            // Exceptions come back as an error response, so callers check isSuccess instead of
            // catching.
            RespDataJavaBeanError("网络请求异常", e)
        }
    }

    /**
     * 获取下载状态
     */
    private fun getDownloadStatus(taskId: Int, liveId: String, playId: String): Int {
        // A new repository is created on each call and queried by the liveId string, so a null
        // liveId arrives as "null". getCourseList calls this once per qualifying course.
        val db = VodDownloadRepository(AppInfo.getInstance().application)
        val downloadEntity = db.getByDownloadId(liveId)

        // 按本地下载记录的状态码映射为下载状态
        when (downloadEntity?.nStatus) {
            // Returns the enum's ordinal, so reordering DownloadStatus changes the numbers callers
            // receive. A missing record or any other nStatus yields CAN_DOWNLOAD.
            3 -> return DownloadStatus.ON_DOWN.ordinal
            4 -> return DownloadStatus.FINISH_DOWN.ordinal
            5 -> return DownloadStatus.DOWN_ERROR.ordinal
            2 -> return DownloadStatus.PAUSE_DOWN.ordinal
            1 -> return DownloadStatus.WAIT_DOWN.ordinal
            else -> return DownloadStatus.CAN_DOWNLOAD.ordinal
        }
    }

}
