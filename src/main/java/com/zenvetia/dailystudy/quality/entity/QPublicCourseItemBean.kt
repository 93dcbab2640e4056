package com.zenvetia.dailystudy.quality.entity

import com.zenvetia.calligraphy.base.IKeepEntity

/**
 * A public course card of the course centre.
 */
data class QPublicCourseItemBean(
    var id: Int? = null,
    var itemName: String? = null,
    var headImg: String? = null,
    var theme: String? = null,
    var memberFreeFlag: Int? = null,
    var creditDeductionSwitch: Int? = null,
    var creditPrice: Double? = null,
    var saleCount: Int? = null,
    var payPrice: Double? = null
) : IKeepEntity
