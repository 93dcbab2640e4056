/*
 * Adds two checks: live when courseLiveStatus is non-null and equals 4, and special when classType
 * is 2 or 3.
 */
package app.util

import com.zenvetia.core.greendao.dao.CourseEntity

/**
 * Kotlin extensions for [CourseEntity].
 */
fun CourseEntity.isLiveCourse(): Boolean = courseLiveStatus?.equals(4) == true

fun CourseEntity.isSpecialClassType(): Boolean = classType == 2 || classType == 3
