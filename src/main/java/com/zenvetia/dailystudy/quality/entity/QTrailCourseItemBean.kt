package com.zenvetia.dailystudy.quality.entity

import com.zenvetia.calligraphy.base.IKeepEntity

/**
 * An experience (trial) course card of the course centre.
 */
data class QTrailCourseItemBean(
    var id: String? = null,
    var itemNo: String? = null,
    var itemName: String? = null,
    var coverPic: String? = null,
    var skuName: String? = null,
    var signUpCount: Int? = null,
    var payPrice: Double? = null,
    var creditDeductionSwitch: Int? = null,
    var creditPrice: Double? = null
) : IKeepEntity
