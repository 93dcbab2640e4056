/*
 * Opens the live page for a course through LoginNavigator.
 */
package nordetro

import app.router.LoginNavigator
import com.zenvetia.core.greendao.dao.CourseEntity

/**
 * 进入直播页
 */
object LiveSkipHandler : SkipHandler {
    override fun handle(item: CourseEntity) {
        // A null live status becomes lesson type 0; status 4 gives lesson name POINT, and any
        // other status gives ONLIVE.
        LoginNavigator.navigateToLive(
            activity = item,
            lessonType = item.courseLiveStatus ?: 0,
            courseName = item.productionName,
            lessonName = if (item.courseLiveStatus == 4) "POINT" else "ONLIVE",
            isManageMode = false,
            liveProvider = item.liveProvider
        )
    }
}
