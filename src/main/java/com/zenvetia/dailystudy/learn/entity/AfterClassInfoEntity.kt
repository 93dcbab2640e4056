package com.zenvetia.dailystudy.learn.entity

import com.zenvetia.calligraphy.base.IKeepEntity

/**
 * The after-class page's data.
 */
data class AfterClassInfoEntity(
    var courseSummaryPic: String? = null,
    var courseDuration: Long? = null,
    var defaultCourseSummaryPic: String? = null
) : IKeepEntity
