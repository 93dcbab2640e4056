package app.router

import android.content.Context
import com.zenvetia.core.greendao.dao.CourseEntity

/**
 * Opens the live (or replay) room of a lesson with everything the room shows and reports back:
 * the lesson, its room and state, the class and teacher, and whether the lesson is unlocked.
 * The lesson goes to the room as the CourseEntity it reads; roomChannelId carries the seconds a
 * locked lesson may be watched (callers pass the play duration in minutes times 60), the room's
 * limitedTime. A free course of the class (classType 1) opens the free room, or the trial room
 * while it is locked with a trial time; any other lesson opens the base room, but for one with a
 * clock-in (hasSign): the free room, whose chat takes the chat bar's clock-in.
 */
fun LoginNavigator.openLiveRoom(
    context: Context,
    courseName: String,
    roomId: String?,
    roomStatus: Int,
    classId: String,
    teacherWxId: String?,
    videoId: Int,
    taskDetailId: Int,
    classType: Int,
    itemNo: String?,
    brandId: Int,
    skuId: Int,
    hasSign: Boolean,
    roundId: String?,
    teacherWxQrUrl: String?,
    unlocked: Boolean,
    roomChannelId: Int,
    videoType: Int,
    from: Int
) {
    val course = CourseEntity().apply {
        this.courseName = courseName
        playWebcastId = roomId
        courseOnShowId = roomId
        courseLiveStatus = roomStatus
        this.classId = classId
        teacherWeChatNumber = teacherWxId
        this.videoId = videoId
        this.taskDetailId = taskDetailId
        this.classType = classType
        this.itemNo = itemNo
        this.brandId = brandId
        this.skuId = skuId
        isStudyPunch = hasSign
        normalCourseRoundId = roundId?.toIntOrNull()
        teacherWx = teacherWxQrUrl
        limitedTime = roomChannelId
        this.videoType = videoType
        isFakeLive = videoType == 7
    }
    val path = when {
        classType != 1 && !hasSign -> ROOM_BASE
        !unlocked && roomChannelId > 0 -> "/bf/BFTrialVideoActivity"
        else -> "/bf/BFFreeCourseVideoActivity"
    }
    LoginNavigator.openCourseRoom(context, path, course)
}
