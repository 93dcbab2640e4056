package course

import com.zenvetia.core.greendao.dao.CourseEntity

/**
 * The recorded-lesson screen as its dialogs (more, chapter positions) see it: the lesson it plays
 * and whether its small video window shows (a View visibility: 0 shown, 8 gone).
 */
interface BFVideoInterface {
    fun getCourseEntiy(): CourseEntity

    fun getVideoVisibility(): Int

    fun setVideoVisibility(visibility: Int)
}
