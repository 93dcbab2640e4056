package com.zenvetia.dailystudy.learn.entity

import com.zenvetia.calligraphy.base.IKeepEntity

/**
 * The experience classes of a sku.
 */
data class TrialCourseAllBean(
    var type: Int? = null,
    var validOrderList: List<ValidOrderEntity>? = null,
    var publicCourse: Boolean? = null
) : IKeepEntity
