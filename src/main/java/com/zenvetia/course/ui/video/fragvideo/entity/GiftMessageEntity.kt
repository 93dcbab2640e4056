package com.zenvetia.course.ui.video.fragvideo.entity

/** A gift of the room's gift list; the sender's id and name are stamped in when the list loads. */
data class GiftMessageEntity(
    var giftId: Int = 0,
    var giftName: String? = null,
    var giftIcon: String? = null,
    var price: Int = 0,
    var userId: Int = 0,
    var userName: String? = null,
)
