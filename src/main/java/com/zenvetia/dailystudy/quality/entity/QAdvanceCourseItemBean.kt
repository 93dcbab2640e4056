package com.zenvetia.dailystudy.quality.entity

import com.zenvetia.calligraphy.base.IKeepEntity

/**
 * An advanced (formal) course card of the course centre.
 */
data class QAdvanceCourseItemBean(
    var id: String? = null,
    var itemNo: String? = null,
    var itemName: String? = null,
    var realPic: String? = null,
    var skuName: String? = null,
    var price: Double? = null,
    var signUpCount: Int? = null
) : IKeepEntity
