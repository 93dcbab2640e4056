package com.zenvetia.dailystudy.learn.entity

import com.zenvetia.calligraphy.base.IKeepEntity

/**
 * A day's or round's lessons of a package.
 */
data class FormalCourseBean(
    var courseList: List<LivePlay>? = null,
    var courseTypeList: List<String>? = null,
    var hasCourseDate: List<HasCourseDateBean>? = null
) : IKeepEntity
