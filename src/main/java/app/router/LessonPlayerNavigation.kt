package app.router

import com.zenvetia.core.greendao.dao.CourseEntity
import com.zenvetia.dailystudy.usercenter.utils.AppHolder

/**
 * Opens a lesson's recording in the player room: the video (live provider's id), the lesson, its
 * quiz group, where the user starts and whether the video is played from its downloaded copy.
 * The lesson goes to the base room as the CourseEntity it reads.
 */
fun LoginNavigator.openLessonPlayer(
    playWebcastId: String?,
    courseName: String?,
    courseId: Int,
    quizzesGroupId: String?,
    isLive: Boolean,
    startPosition: Int,
    courseLiveStatus: Int,
    subjectId: Int,
    packageName: String?,
    teacherName: String?,
    from: String,
    isMakeUp: Boolean,
    liveProvider: String?,
    isOffline: Boolean
) {
    val course = CourseEntity().apply {
        this.playWebcastId = playWebcastId
        courseOnShowId = playWebcastId
        this.courseName = courseName
        this.courseId = courseId
        this.quizzesGroupId = quizzesGroupId
        this.courseLiveStatus = courseLiveStatus
        this.subjectId = subjectId
        productionName = packageName
        courseTeacherName = teacherName
        this.liveProvider = liveProvider
    }
    LoginNavigator.openCourseRoom(AppHolder.application, ROOM_BASE, course)
}
