package com.zenvetia.dailystudy.learn.entity

import com.zenvetia.calligraphy.base.IKeepEntity

/**
 * A day of the study calendar and whether it has lessons.
 */
data class HasCourseDateBean(
    var courseDate: String? = null,
    var satisfy: Boolean? = null
) : IKeepEntity
