package app.router

import com.alibaba.android.arouter.launcher.ARouter

/**
 * Opens a lesson's recording in the player room: the video (live provider's id), the lesson, its
 * quiz group, where the user starts and whether the video is played from its downloaded copy.
 * The room itself lives outside this app; ARouter finds no route for it here.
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
    ARouter.getInstance().build("/live/LiveRoomActivity")
        .withString("playWebcastId", playWebcastId)
        .withString("courseName", courseName)
        .withInt("courseId", courseId)
        .withString("quizzesGroupId", quizzesGroupId)
        .withBoolean("isLive", isLive)
        .withInt("startPosition", startPosition)
        .withInt("courseLiveStatus", courseLiveStatus)
        .withInt("subjectId", subjectId)
        .withString("packageName", packageName)
        .withString("teacherName", teacherName)
        .withString("from", from)
        .withBoolean("isMakeUp", isMakeUp)
        .withString("liveProvider", liveProvider)
        .withBoolean("isOffline", isOffline)
        .navigation()
}
