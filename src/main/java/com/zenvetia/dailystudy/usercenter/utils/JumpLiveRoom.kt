/*
 * Routes a course tip entry to the matching screen: a before-class page, an after-class page, the
 * live room, or a toast. jumpToLiveRoom picks the free or paid flow from msgSubType, and each flow
 * launches a main-thread coroutine that fetches data on the IO dispatcher. Each flow then reads
 * the server clock through getSystemTime and tests isBeforeClassAvailable, then
 * isAfterClassAvailable, in that order; only if both fail does it act on the room status code. The
 * paid flow first needs a matching valid order that is not paused, frozen or expired. The object
 * keeps no state between calls.
 */
package com.zenvetia.dailystudy.usercenter.utils

import android.os.Bundle
import app.ids.StringResources
import app.api.MainRetrofit as ApiProvider
import app.router.LoginNavigator
import app.router.openLiveRoom
import app.util.AccountUtils
import app.util.AppInfo
import app.util.DateUtils
import app.util.ToastUtils
import com.alibaba.android.arouter.launcher.ARouter
import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.zenvetia.calligraphy.utils.LoadEmpty
import com.zenvetia.calligraphy.utils.LoadSuccess
import com.zenvetia.dailystudy.learn.entity.BeforeClassEntity
import com.zenvetia.dailystudy.learn.entity.CourseStatusBean
import com.zenvetia.dailystudy.learn.entity.ValidOrderEntity
import com.zenvetia.dailystudy.usercenter.entity.CourseTipEntry
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import learn.api.StudyApi
import learn.api.StudyApiClient
import org.json.JSONArray
import org.json.JSONObject

object JumpLiveRoom {

    /**
     * Opens the live room with one of two argument sets chosen by isLock. Where the unlocked
     * branch passes liveId and courseId, the locked branch passes videoId and roundId, and the two
     * differ in the teacher QR URL, the boolean flag and the duration.
     */
    private fun startLiveRoom(listBean: CourseTipEntry.ListBean, roomStatus: Int) {
        if (listBean.isLock == true) {
            LoginNavigator.openLiveRoom(
                AppHolder.application,
                listBean.courseName ?: "",
                (listBean.liveId ?: 0).toString(),
                roomStatus,
                listBean.classId ?: "0",
                listBean.teacherWxId,
                listBean.videoId ?: 0,
                listBean.roundId ?: 0,
                1,
                "",
                listBean.brandId ?: 0,
                listBean.skuId ?: 0,
                false,
                "",
                "",
                true,
                0,
                listBean.liveType, 0
            )
        } else {
            // The duration is playDuration minutes converted to seconds, with a default of 10
            // minutes; for example, a null playDuration gives 10 * 60 = 600 and a value of 3 gives
            // 180.
            LoginNavigator.openLiveRoom(
                AppHolder.application,
                listBean.courseName ?: "",
                (listBean.liveId ?: 0).toString(),
                roomStatus,
                listBean.classId ?: "0",
                listBean.teacherWxId ?: "",
                listBean.liveId ?: 0,
                listBean.courseId ?: 0,
                1,
                "",
                listBean.brandId ?: 0,
                listBean.skuId ?: 0,
                false,
                "",
                listBean.teacherWxQrUrl ?: "",
                false,
                (listBean.playDuration ?: 10) * 60,
                listBean.liveType, 0
            )
        }
    }

    /**
     * Unlike startLiveRoom, the room id and room status come from the fetched CourseStatusBean.
     * listBean.id is passed twice, once as an Int and once as its string form, and hasClocking is
     * forwarded as given.
     */
    private fun startPaidRoom(listBean: CourseTipEntry.ListBean, roomStatus: CourseStatusBean, hasClocking: Boolean) {
        val application = AppInfo.getInstance().application
        LoginNavigator.openLiveRoom(
            application,
            listBean.courseName ?: "",
            roomStatus.roomId ?: "",
            roomStatus.roomStatus ?: 0,
            listBean.classId ?: "0",
            null,
            listBean.liveId ?: 0,
            listBean.id ?: 0,
            0,
            "",
            listBean.brandId ?: 0,
            0,
            hasClocking,
            (listBean.id ?: 0).toString(),
            null,
            true,
            0,
            listBean.liveType, 0
        )
    }

    /**
     * 免费直播的跳转
     */
    private fun toFreeLiveRoom(listBean: CourseTipEntry.ListBean) {
        // A new scope is created on each call, and both requests below are started before either
        // is awaited, so they run concurrently.
        CoroutineScope(Dispatchers.Main).launch {
            // The response is read only in the status 3 or 4 branch, where it sets isLock before
            // the room opens.
            val lock = async(Dispatchers.IO) {
                StudyApiClient.lockExperience(JSONObject().apply {
                    put("userId", AccountUtils.getUserKey(AppHolder.application))
                    put("classId", listBean.classId)
                    put("skuId", listBean.skuId)
                })
            }
            // Asks for the status of one video, with videoType 7 when liveType is 2 and 1
            // otherwise, and keeps only the first entry, or null when the list is null or empty.
            val roomStatus = async(Dispatchers.IO) {
                StudyApiClient.getLiveRoomStatusList(JSONObject().apply {
                    put("videoList", JSONArray().apply {
                        put(JSONObject().apply {
                            put("id", listBean.videoId)
                            put("videoType", if (listBean.liveType == 2) 7 else 1)
                        })
                    })
                }).value?.takeIf { it.isNotEmpty() }?.get(0)
            }
            val lockRet = lock.awaitOrError().value
            val liveStatusBean = roomStatus.awaitOrError().value
            val systemTime = getSystemTime()
            // A missing status or start time becomes 0, and this value feeds both time checks.
            val startTimeNum = liveStatusBean?.liveStartTimeNum ?: 0L
            // Before-class is tested first, so a class starting later today goes to the
            // before-class page even when an after-class page would also match.
            when {
                isBeforeClassAvailable(startTimeNum, listBean.liveType, systemTime) -> {
                    val data = BeforeClassEntity().apply {
                        skuId = listBean.skuId
                        taskDetailId = listBean.courseId
                        // The class id sent on is productPackageId as a string, giving "0" when it
                        // is absent.
                        classId = (listBean.productPackageId ?: 0).toString()
                        courseClassify = 1
                        titleName = listBean.courseName
                        startTime = liveStatusBean?.liveStartTime
                        id = listBean.liveId
                        videoType = listBean.liveType
                        liveId = listBean.liveId
                        teacherWxId = listBean.teacherWxId
                        brandId = listBean.brandId
                        locked = listBean.isLock
                    }
                    ARouter.getInstance().build("/learn/BeforeClassActivity")
                        .with(Bundle().apply {
                            putParcelable("bundleData", data)
                        })
                        .navigation(AppHolder.application)
                }

                // A missing room status becomes -1, which never equals 5, so this branch cannot
                // match without a status.
                isAfterClassAvailable(
                    startTimeNum,
                    listBean.liveType,
                    liveStatusBean?.roomStatus ?: -1,
                    systemTime
                ) -> {
                    ARouter.getInstance().build("/learn/AfterClassActivity")
                        .with(Bundle().apply {
                            putInt("bundleDataExt1", listBean.skuId ?: 0)
                            putInt("bundleDataExt2", listBean.courseId ?: 0)
                            putInt("bundleDataExt3", listBean.productPackageId ?: 0)
                            // Ext4 is 1 in this free flow and 0 in the paid flow.
                            putInt("bundleDataExt4", 1)
                            putString("titleName", listBean.courseName)
                            putBoolean("hasHomeWork", listBean.isWork ?: false)
                        })
                        .navigation(AppHolder.application)
                }

                else -> {
                    // A null status falls through to the else branch and shows the over-due tip.
                    when (liveStatusBean?.roomStatus) {
                        1, 2 -> {
                            ToastUtils.showText(AppHolder.application, "课程未开始")
                        }

                        3, 4 -> {
                            // Overwrites the entry's isLock with the lock response's "status"
                            // field. If that value is null, the isLock == true test in
                            // startLiveRoom fails, so the unlocked arguments are used.
                            listBean.isLock = lockRet?.value?.optBoolean("status")
                            // The status is not null here because it matched 3 or 4.
                            startLiveRoom(listBean, liveStatusBean?.roomStatus!!)
                        }

                        5 -> {
                            ToastUtils.showText(AppHolder.application, "重播未生成")
                        }

                        else -> {
                            ToastUtils.showText(AppHolder.application, AppHolder.application.getString(StringResources.course_package_over_due_tips))
                        }
                    }
                }
            }
        }
    }

    private fun toPaidLiveRoom(listBean: CourseTipEntry.ListBean) {
        CoroutineScope(Dispatchers.Main).launch {
            // The live info request below starts only after this result has been awaited, so these
            // two calls run one after the other.
            val result = async(Dispatchers.IO) {
                StudyApiClient.getFormalClasses(JsonObject().apply {
                    addProperty("appChannelName", "EASY_STUDY")
                })
            }
            val formalClassBean = result.awaitOrError().value
            var validOrder: ValidOrderEntity? = null
            if (formalClassBean != null) {
                // An order is looked up only for class type "FORMAL", matching the order's taskId
                // against roundId; any other type leaves validOrder null, which leads to the
                // view-all-courses tip.
                if (formalClassBean.value?.classType == "FORMAL") {
                    validOrder = formalClassBean.value?.formalClasses?.validOrderList?.find { it.taskId == listBean.roundId }
                    LoadSuccess(Unit)
                } else {
                    LoadEmpty
                }
            }
            // Started before the order checks so it runs while they execute; if a check returns
            // early, this result is never awaited.
            val liveStatus = async(Dispatchers.IO) {
                StudyApiClient.getPackageLiveInfo(JsonObject().apply {
                    val videoIdsJsonArray = JsonArray().apply {
                        add(listBean.liveId)
                    }
                    add("videoIds", videoIdsJsonArray)
                    addProperty("isBf", 0)
                    addProperty("courseId", listBean.courseId)
                })
            }

            // The checks run in this order, and the first failing one shows its tip and stops: no
            // order, then paused, then freezing, then no days left.
            if (validOrder == null) {
                ToastUtils.showText(
                    AppHolder.application,
                    AppHolder.application.getString(StringResources.view_all_course_tips)
                )
                return@launch
            }
            if (validOrder.paused == true) {
                ToastUtils.showText(
                    AppHolder.application,
                    AppHolder.application.getString(StringResources.course_package_paused_tips)
                )
                return@launch
            }
            // A freezing operation date with no freezing date is treated as frozen.
            if (validOrder.freezingDate == null && validOrder.freezingOperationDate != null) {
                ToastUtils.showText(
                    AppHolder.application,
                    AppHolder.application.getString(StringResources.course_package_freezing_tips)
                )
                return@launch
            }
            // A null countDown counts as 0, so for example null, 0 or -3 all show the over-due
            // tip.
            if ((validOrder.countDown ?: 0) <= 0) {
                ToastUtils.showText(
                    AppHolder.application,
                    AppHolder.application.getString(StringResources.course_package_over_due_tips)
                )
                return@launch
            }
            // A missing result or an empty status list ends the flow silently, without a toast.
            val liveStatusRet = liveStatus.awaitOrError().value ?: return@launch
            val liveStatusBean = liveStatusRet.value?.firstOrNull() ?: return@launch
            val systemTime = getSystemTime()
            when {
                isBeforeClassAvailable(liveStatusBean.liveStartTimeNum ?: 0, listBean.liveType, systemTime) -> {
                    val data = BeforeClassEntity().apply {
                        skuId = validOrder.skuId
                        taskDetailId = listBean.courseId
                        classId = (listBean.productPackageId ?: 0).toString()
                        // This paid flow sends courseClassify 2 and always marks the entry as
                        // locked; the free flow sends 1 and copies isLock.
                        courseClassify = 2
                        titleName = listBean.courseName
                        startTime = liveStatusBean.liveStartTime
                        id = listBean.liveId
                        videoType = listBean.liveType
                        brandId = listBean.brandId
                        locked = true
                        taskId = listBean.roundId
                        liveId = listBean.liveId
                    }
                    ARouter.getInstance().build("/learn/BeforeClassActivity")
                        .with(Bundle().apply {
                            putParcelable("bundleData", data)
                        })
                        .navigation(AppHolder.application)
                }

                isAfterClassAvailable(
                    liveStatusBean.liveStartTimeNum ?: 0,
                    listBean.liveType,
                    liveStatusBean.roomStatus ?: -1,
                    systemTime
                ) -> {
                    ARouter.getInstance().build("/learn/AfterClassActivity")
                        .with(Bundle().apply {
                            putInt("bundleDataExt1", validOrder.skuId ?: 0)
                            // Here Ext2 is listBean.id and Ext3 is the order's classId, where the
                            // free flow uses courseId and productPackageId.
                            putInt("bundleDataExt2", listBean.id ?: 0)
                            putInt("bundleDataExt3", validOrder.classId ?: 0)
                            putInt("bundleDataExt4", 0)
                            putString("titleName", listBean.courseName)
                            putBoolean("hasHomeWork", listBean.isWork ?: false)
                        })
                        .navigation(AppHolder.application)
                }

                else -> {
                    val roomStatus = liveStatusBean.roomStatus
                    // A status outside 1 to 5, including null, does nothing in this flow, while
                    // the free flow shows the over-due tip.
                    if (roomStatus == 1 || roomStatus == 2) {
                        ToastUtils.showText(AppHolder.application, "课程未开始")
                    } else if (roomStatus == 3 || roomStatus == 4) {
                        // The punch check is made only when the room is open, using roundId, or 0
                        // when it is missing.
                        val studyPunchBean = withContext(Dispatchers.IO) {
                            StudyApiClient.checkStudyPunch(listBean.roundId ?: 0)
                        }
                        if (validOrder != null) {
                            val hasClocking =
                                studyPunchBean.value?.isStudyPunch ?: false
                            startPaidRoom(listBean, liveStatusBean, hasClocking)
                        } else {
                            ToastUtils.showText(
                                AppHolder.application,
                                AppHolder.application.getString(StringResources.course_package_over_due_tips)
                            )
                        }
                    } else if (roomStatus == 5) {
                        ToastUtils.showText(AppHolder.application, "重播未生成")
                    }
                }
            }
        }
    }

    /**
     *  获取系统时间
     */
    suspend fun getSystemTime(): Long {
        // Falls back to the device clock when the call throws, is not successful, or returns null
        // data. The result is epoch milliseconds, as System.currentTimeMillis is.
        return withContext(Dispatchers.IO) {
            try {
                val studyApi =
                    ApiProvider.create(StudyApi::class.java)
                val result = studyApi.getFreeStudySystemTime()
                if (result?.isSuccess == true) {
                    (result.data as Long?) ?: System.currentTimeMillis()
                } else System.currentTimeMillis()
            } catch (e: Exception) {
                e.printStackTrace()
                return@withContext System.currentTimeMillis()
            }
        }
    }

    /**
     * 是否可以显示课后
     */
    fun isAfterClassAvailable(
        liveStartTime: Long,
        liveType: Int,
        roomStatus: Int,
        systemTime: Long
    ): Boolean {
        // True only for liveType 1 on the start day with status 5. For example, liveType 1 and
        // status 5 on the start day gives true; liveType 7 gives false, and that case falls to the
        // replay-not-ready toast.
        return liveType == 1 && DateUtils.isSameDay(liveStartTime, systemTime)
                && roomStatus == 5
    }

    /**
     * 是否可以显示课前
     */
    fun isBeforeClassAvailable(liveStartTime: Long, liveType: Int, systemTime: Long): Boolean {
        // True for liveType 1 or 7 when the start falls on the same day and has not passed yet.
        // For example, with a start of 20:00, a time of 19:00 gives true, while 20:01 gives false
        // and the flow falls through to the status handling.
        return (liveType == 1 || liveType == 7)
                && DateUtils.isSameDay(liveStartTime, systemTime)
                && liveStartTime >= systemTime
    }

    /**
     * Any msgSubType other than "PAID" or "FREE", including null, does nothing.
     */
    fun jumpToLiveRoom(listBean: CourseTipEntry.ListBean) {
        if (listBean.msgSubType == "PAID") {
            toPaidLiveRoom(listBean)
        } else if (listBean.msgSubType == "FREE") {
            toFreeLiveRoom(listBean)
        }
    }
}
