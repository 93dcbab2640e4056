package com.zenvetia.calligraphy.ui.bbs.painting.frame.bean

import com.squareup.moshi.JsonClass
import com.zenvetia.calligraphy.base.IKeepEntity

/**
 * A trial class the user is in (homework can be handed in to its task), with whether it expired.
 */
@JsonClass(generateAdapter = true)
data class ShareTrailClassBean(
    var classId: Int? = null,
    var className: String? = null,
    var expired: Int? = null,
    var expiredLabel: String? = null,
    var skuId: Int? = null,
    var skuName: String? = null,
    var taskId: Int? = null,
) : IKeepEntity
