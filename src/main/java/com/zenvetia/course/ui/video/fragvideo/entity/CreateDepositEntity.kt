package com.zenvetia.course.ui.video.fragvideo.entity

/** A deposit just created: the number the checkout is loaded with. */
data class CreateDepositEntity(
    var depositNo: String? = null,
)
