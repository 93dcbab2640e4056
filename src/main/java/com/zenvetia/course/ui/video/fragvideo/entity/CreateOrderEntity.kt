package com.zenvetia.course.ui.video.fragvideo.entity

import com.zenvetia.calligraphy.base.IKeepEntity

/**
 * An order just created for a course: its number, which the pay screen is opened with.
 */
data class CreateOrderEntity(
    var orderNumber: String? = null
) : IKeepEntity
