package com.zenvetia.dailystudy.learn.entity

import com.zenvetia.calligraphy.base.IKeepEntity
import com.zenvetia.dailystudy.usercenter.entity.LiveCourseEntity

/**
 * The experience classes of a sku: its kind (MINI_COURSE, PUBLIC_COURSE or AD), the user's
 * sign-ups to choose from and the public courses.
 */
data class TrialCourseAllBean(
    var type: String? = null,
    var validOrderList: List<SignUpTrialPackageBean>? = null,
    var publicCourse: List<LiveCourseEntity> = ArrayList()
) : IKeepEntity
