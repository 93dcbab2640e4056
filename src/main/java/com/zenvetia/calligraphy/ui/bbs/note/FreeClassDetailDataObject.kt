/*
 * Holds a free class's teacher, course, schedule, item, live-room and group fields, all nullable.
 * A separate liveTime sits outside the constructor.
 */
package com.zenvetia.calligraphy.ui.bbs.note

import com.squareup.moshi.JsonClass
import com.zenvetia.calligraphy.base.IKeepEntity

/**
 * A free class as its detail page reads it; read by [FreeClassDetailDataObjectJsonAdapter], which
 * sets liveTime after construction.
 */
@JsonClass(generateAdapter = true)
data class FreeClassDetailDataObject(
    var isValidClass: Boolean? = null,
    var teacherName: String? = null,
    var classId: Int? = null,
    var taskdetailId: Int? = null,
    var courseName: String? = null,
    var coursesStartTime: String? = null,
    var countDown: Int? = null,
    var totalApplyNumber: Int? = null,
    var itemNo: String? = null,
    var itemTitle: String? = null,
    var itemPic: String? = null,
    var itermPrice: String? = null,
    var playDuration: Int? = null,
    var preListenSignUp: Boolean? = null,
    var taskPropagandaImg: String? = null,
    var roomStatus: Int? = null,
    var isLock: Boolean? = null,
    var teacherWxQrUrl: String? = null,
    var teacherWxId: String? = null,
    var groupMemberTeacherId: Int? = null,
    var groupId: Int? = null,
    var liveId: Int? = null,
    var brandId: Int? = null,
    var skuId: Int? = null,
    var skuName: String? = null,
    var videoId: Int? = null,
    var videoType: Int? = null
) : IKeepEntity {
    /**
     * Because it is declared in the body, liveTime starts at 0 until something assigns it. The
     * data class's equals, hashCode, toString and copy ignore it, so a copy has 0 again.
     */
    var liveTime: Long = 0L
}
