/*
 * Each course-opening route implements this; NordeTroManager picks one and delegates to it.
 */
package nordetro

import com.zenvetia.core.greendao.dao.CourseEntity

interface SkipHandler {
    fun handle(item: CourseEntity)
}
