package app.router

import android.content.Context
import com.alibaba.android.arouter.launcher.ARouter

/**
 * Opens the live (or replay) room of a lesson with everything the room shows and reports back:
 * the lesson, its room and state, the class and teacher, and whether the lesson is unlocked.
 * The room itself lives outside this app; ARouter finds no route for it here.
 */
fun LoginNavigator.openLiveRoom(
    context: Context,
    courseName: String,
    roomId: String?,
    roomStatus: Int,
    classId: String,
    teacherWxId: String?,
    liveId: Int,
    lessonId: Int,
    classType: Int,
    groupId: String?,
    brandId: Int,
    skuId: Int,
    hasSign: Boolean,
    lessonKey: String?,
    extra: String?,
    unlocked: Boolean,
    roomChannelId: Int,
    videoType: Int,
    from: Int
) {
    ARouter.getInstance().build("/live/LiveRoomActivity")
        .withString("courseName", courseName)
        .withString("roomId", roomId)
        .withInt("roomStatus", roomStatus)
        .withString("classId", classId)
        .withString("teacherWxId", teacherWxId)
        .withInt("liveId", liveId)
        .withInt("lessonId", lessonId)
        .withInt("classType", classType)
        .withString("groupId", groupId)
        .withInt("brandId", brandId)
        .withInt("skuId", skuId)
        .withBoolean("hasSign", hasSign)
        .withString("lessonKey", lessonKey)
        .withString("extra", extra)
        .withBoolean("unlocked", unlocked)
        .withInt("roomChannelId", roomChannelId)
        .withInt("videoType", videoType)
        .withInt("from", from)
        .navigation(context)
}
