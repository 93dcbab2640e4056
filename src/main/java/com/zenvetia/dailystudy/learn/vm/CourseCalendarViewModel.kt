/*
 * Loads one day's courses for a study round from the study API and publishes them through
 * LiveData. Each lesson gets the round id, package name, pause, overdue and frozen flags, its
 * matching live-room status and, when eligible, a local download status. Two mediators derive from
 * the loaded course: the list of dates that have courses, and the course-type list. The
 * course-type list is built from the catalog given to setCourseTypeList and is rebuilt whenever
 * either source changes, so the two can arrive in any order. The suspend helpers run on the IO
 * dispatcher, log any exception and return null or false instead of throwing.
 */
package com.zenvetia.dailystudy.learn.vm

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.download.VodDownloadRepository
import app.util.AccountUtils
import app.util.AppInfo
import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.zenvetia.calligraphy.customtab.CourseTypeBean
import com.zenvetia.core.bean.DownloadStatus
import com.zenvetia.dailystudy.learn.entity.CourseDataEntity
import com.zenvetia.dailystudy.learn.entity.CourseStatusBean
import com.zenvetia.dailystudy.learn.entity.FormalCourseBean
import com.zenvetia.dailystudy.learn.entity.HasCourseDateBean
import com.zenvetia.dailystudy.learn.entity.LivePlay
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import learn.api.StudyApi
import app.api.MainRetrofit as ApiProvider
class CourseCalendarViewModel(application: Application) : AndroidViewModel(application) {
    /**
     * Mirrors the dates carried by the loaded course, and becomes an empty list when the course
     * has none.
     */
    private val hasCourseDateData: MediatorLiveData<List<HasCourseDateBean>>
    private val courseData: MutableLiveData<FormalCourseBean> = MutableLiveData()
    private val courseTypeListData: MutableLiveData<List<CourseTypeBean>> = MutableLiveData()
    private val courseTypeListMediator: MediatorLiveData<List<CourseTypeBean>>

    /**
     * Nothing in this class sets a value here; it is only handed out through the two getters.
     */
    private val courseTypeData: MutableLiveData<CourseTypeBean> = MutableLiveData()

    init {
        hasCourseDateData = MediatorLiveData()
        hasCourseDateData.addSource(courseData) {
            hasCourseDateData.value = it.hasCourseDate ?: arrayListOf()
        }
        courseTypeListMediator = MediatorLiveData()
        courseTypeListMediator.addSource(courseData) { courseTypeListMediator.value = buildCourseTypeList() }
        courseTypeListMediator.addSource(courseTypeListData) { courseTypeListMediator.value = buildCourseTypeList() }
    }


    /**
     * Maps the local download record's nStatus to a DownloadStatus ordinal, so nStatus 4 gives
     * FINISH_DOWN.ordinal. A missing record or any code outside 1 to 5 gives CAN_DOWNLOAD. The
     * record is looked up by videoId only.
     */
    private fun downloadStatusOf(taskId: Int,videoId: String?, courseId: String?): Int {
        var result: Int
        val entity = VodDownloadRepository(AppInfo.getInstance().application).getByDownloadId(videoId)
        when (entity?.nStatus) {
            3 -> result = DownloadStatus.ON_DOWN.ordinal
            4 -> result = DownloadStatus.FINISH_DOWN.ordinal
            5 -> result = DownloadStatus.DOWN_ERROR.ordinal
            2 -> result = DownloadStatus.PAUSE_DOWN.ordinal
            1 -> result = DownloadStatus.WAIT_DOWN.ordinal
            else -> result = DownloadStatus.CAN_DOWNLOAD.ordinal
        }
        return result
    }

    /**
     * Returns an empty list unless both the catalog and the course's type codes are non-empty.
     * Otherwise each course code, converted with toInt(), picks the first catalog entry with that
     * code. The result follows the course's order, so codes 2 then 1 give the catalog entries for
     * 2 and then 1.
     */
    private fun buildCourseTypeList(): List<CourseTypeBean> {
        val courseTypeBeanList = this.courseTypeListData.value
        val courseTypeList = ArrayList<CourseTypeBean>()

        if (courseTypeBeanList != null && courseTypeBeanList.isNotEmpty()) {
            if (this.courseData.value?.courseTypeList?.isNotEmpty() == true) {
                this.courseData.value?.courseTypeList?.forEach { courseCode ->
                    val stagesCode = courseCode.toInt()
                    courseTypeList.add(courseTypeBeanList.first {
                        stagesCode == it.code
                    })
                }
            }
        }
        return courseTypeList
    }

    /**
     * Yields true only when the call succeeds and isStudyPunch is present and true; a failure, a
     * missing field or an exception yields false.
     */
    suspend fun checkStudyPunch(roundId: Int) =  withContext(Dispatchers.IO) {
        var result = false
        try {
            val request = ApiProvider.create(StudyApi::class.java)
            val respData = request.checkStudyPunch(roundId)
            if (respData.isSuccess && respData.data != null && respData.data?.isStudyPunch != null) {
                result = respData.data?.isStudyPunch ?: false
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        result
    }

    /**
     * If data is null on a successful response, the non-null assertion throws inside the try, so
     * the result is still null.
     */
    suspend fun findRoundCourseFile(roundCourseId: Int) = withContext(Dispatchers.IO) {
        var result : List<CourseDataEntity>? = null
        try {
            val courseFileBody = JsonObject()
            courseFileBody.addProperty("roundCourseId", roundCourseId)
            val request = ApiProvider.create(StudyApi::class.java)
            val respData = request.queryMaterialDatabase(courseFileBody)
            if (respData.isSuccess) {
                result = respData.data!!
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        result
    }

    fun getCourseData(): LiveData<FormalCourseBean> {
        return this.courseData
    }

    fun getCourseTypeListMediator(): MediatorLiveData<List<CourseTypeBean>> {
        return this.courseTypeListMediator
    }

    /**
     * Runs on viewModelScope, so the final courseData assignment happens on the main thread, as
     * LiveData's setValue requires. A failed response or an exception leaves the previously
     * published course unchanged.
     */
    fun loadCourseListForDay(paused: Boolean,
                             lockDay: Int,
                             frozenEndDay: String?,
                             frozenStartDay: String?,
                             taskId: Int?,
                             packageClassName: String?,
                             courseDate: String?) {

        viewModelScope.launch {
            try{
                val body = JsonObject()
                body.addProperty("roundId", taskId)
                body.addProperty("userId", AccountUtils.getUserKey(getApplication()))
                body.addProperty("courseDate", courseDate)

                val request = ApiProvider.create(StudyApi::class.java)
                val respData = request.findCourseByDate(body)
                val courseList = respData.data?.courseList

                // A lesson without a liveId is sent as 0.
                val videoIds = courseList?.map { playing -> playing.liveId ?: 0 }
                val liveRoomInfoList = fetchLiveRoomStatuses(videoIds)
                // 为每节课设置任务、状态及下载信息
                if (!liveRoomInfoList.isNullOrEmpty() && courseList != null) {
                    // The course entries are updated in place; the mapped result itself is not
                    // kept.
                    courseList.map { livePlay ->
                        val livePlayId = livePlay.liveId
                        livePlay.taskId = taskId
                        livePlay.packageClassName = packageClassName
                        livePlay.paused = paused
                        // lockDay 0 or below marks the lesson overdue; for example, lockDay 0
                        // gives overDue true.
                        livePlay.overDue = (lockDay <= 0)
                        // A freeze counts as ongoing when it has a start day but no end day yet.
                        livePlay.freezing = (frozenEndDay == null && frozenStartDay != null)

                        // Picks the first status whose videoId equals this lesson's liveId, or
                        // null if none matches.
                        livePlay.liveRoomStatus = liveRoomInfoList.filter { selectedStatus ->
                            return@filter selectedStatus.videoId == livePlayId
                        }.firstOrNull()

                        // Download status is only filled for lessons that are neither overdue nor
                        // frozen and whose room status is 4. A null status is read as 0, which
                        // leaves the field untouched.
                        if (livePlay.overDue == false && livePlay.freezing == false){
                            when (livePlay.liveRoomStatus?.roomStatus ?: 0) {
                                4 -> livePlay.videoDownloadStatus = downloadStatusOf(taskId ?: 0, livePlayId.toString(), livePlay.id.toString())
                            }
                        }
                    }
                }

                if (respData.isSuccess) {
                    courseData.value = respData.value
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    fun getCourseTypeLiveData(): LiveData<CourseTypeBean> {
        return this.courseTypeData
    }

    /**
     * Returns an empty list before any course is loaded; otherwise filtering by position is done
     * by CoursePackageViewModel.filterByCourseType.
     */
    fun getPlayListForRound(position: Int): List<LivePlay> {
        val livePlayingList = courseData.value ?: return arrayListOf()
        return CoursePackageViewModel.filterByCourseType(position, livePlayingList)
    }

    fun getHasCourseDateData(): MediatorLiveData<List<HasCourseDateBean>> {
        return this.hasCourseDateData
    }

    fun getCourseTypeListData(): LiveData<List<CourseTypeBean>> {
        return this.courseTypeListData
    }

    /**
     * A null id list sends an empty videoIds array, and isBf is always sent as 0. The result is
     * null on failure, on an empty data list or on an exception, which is why the caller checks
     * isNullOrEmpty.
     */
    suspend fun fetchLiveRoomStatuses(videoIds: List<Int>?) = withContext(Dispatchers.IO) {
        var result : List<CourseStatusBean>? = null

        try{
            val body = JsonObject()
            val videoIdArray = JsonArray()
            videoIds?.forEach{ videoId->
                videoIdArray.add(videoId)
            }
            body.add("videoIds", videoIdArray)
            body.addProperty("isBf",0)

            val request = ApiProvider.create(StudyApi::class.java)
            val respData = request.getPackageLiveInfo(body)

            if (respData.isSuccess && (respData.data?.size ?: 0) > 0) {
                result = respData.data
            }
        } catch (e: Exception){
            e.printStackTrace()
        }
        result
    }

    /**
     * Returns the index of the first lesson whose identity string equals uuid, or -1 if none does.
     * The updatedItem null check keeps that first match.
     */
    fun findUpdateItemPos(roundId: Int, uuid: String) = run {
        val liveRoomStatuses = getPlayListForRound(roundId)
        var updatedItem: LivePlay? = null
        liveRoomStatuses.forEach {
            // The fields are joined as text, so taskId 12, id 3 and liveId 45 give "12345", and a
            // null taskId contributes "null".
            val identity = ""+it.taskId + it.id + it.liveId
            if (updatedItem == null && identity == uuid) {
                updatedItem = it
                return@forEach
            }
        }
        if (updatedItem == null) -1 else liveRoomStatuses.indexOf(updatedItem)
    }

    fun getCourseTypeData(): MutableLiveData<CourseTypeBean> {
        return courseTypeData
    }

    /**
     * The server's response is ignored, and errors are only logged.
     */
    suspend fun recordLastStudy(taskId: Int?, classId: Int?) {
        withContext(Dispatchers.IO) {
            try {
                val body = JsonObject()
                body.addProperty("courseId", classId)
                body.addProperty("roundId", taskId)
                body.addProperty("userId", AccountUtils.getUserKey(getApplication()))

                val request = ApiProvider.create(StudyApi::class.java)
                request.submitStudyRecord(body)

            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    /**
     * A null list is stored as empty, which makes the derived course-type list empty. Because it
     * uses the value setter, it must be called on the main thread.
     */
    fun setCourseTypeList(courseTypeList: List<CourseTypeBean>?){
        this.courseTypeListData.value = courseTypeList ?: arrayListOf()
    }
}
