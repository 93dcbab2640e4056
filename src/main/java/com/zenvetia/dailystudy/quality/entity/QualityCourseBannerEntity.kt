package com.zenvetia.dailystudy.quality.entity

import com.zenvetia.calligraphy.base.IKeepEntity

/**
 * A banner picture of the course centre.
 */
data class QualityCourseBannerEntity(
    var picUrl: String? = null
) : IKeepEntity
