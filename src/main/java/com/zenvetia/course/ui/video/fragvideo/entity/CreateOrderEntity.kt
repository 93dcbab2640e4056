package com.zenvetia.course.ui.video.fragvideo.entity

import com.zenvetia.calligraphy.base.IKeepEntity

/**
 * An order just created for a course: its number, which the pay screen is opened with, or the
 * server's reason when it made none.
 */
data class CreateOrderEntity(
    var orderNumber: String? = null,
    var errorMsg: String? = null
) : IKeepEntity
