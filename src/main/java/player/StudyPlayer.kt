package player

import app.router.LoginNavigator
import com.zenvetia.core.greendao.dao.CourseEntity
import com.zenvetia.dailystudy.usercenter.utils.AppHolder

/**
 * The lesson player of the in-tree live SDK's provider ("melsanor"): it plays a lesson in the
 * lesson room, which reads the lesson as its CourseEntity.
 */
object StudyPlayer {

    /** The player mode reported with the learning-mode popup's clicks. */
    const val mode = "melsanor"

    @JvmStatic
    fun play(course: CourseEntity) {
        LoginNavigator.openCourseRoom(AppHolder.application, LoginNavigator.ROOM_BASE, course)
    }
}
