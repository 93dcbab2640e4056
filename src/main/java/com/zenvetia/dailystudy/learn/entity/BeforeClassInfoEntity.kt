package com.zenvetia.dailystudy.learn.entity

import com.zenvetia.calligraphy.base.IKeepEntity

/**
 * The pre-class page's data.
 */
data class BeforeClassInfoEntity(
    var coursePreviewPic: String? = null,
    var defaultCoursePreviewPic: String? = null,
    var subscribeNum: Int? = null
) : IKeepEntity
