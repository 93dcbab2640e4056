package com.zenvetia.course.ui.video.fragvideo.entity

/** A coupon activity offered in the room (/joint/app/api/coupon/list). */
class CouponListEntity {
    var activityId: Int = 0
    var activityName: String? = ""
    var isJoined: Boolean = false
    var baseActivityDetail: BaseActivityDetail? = null

    class BaseActivityDetail {
        /** VOUCHER: an amount off; else a discount. */
        var couponType: String? = ""
        var couponValue: Double? = 0.0
        var validStartTime: String? = ""
        var validEndTime: String? = ""
    }
}
