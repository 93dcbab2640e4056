package com.zenvetia.calligraphy.ui.bbs.painting.frame.bean

import android.os.Parcelable
import com.squareup.moshi.JsonClass
import com.zenvetia.calligraphy.base.IKeepEntity
import kotlinx.parcelize.Parcelize

/**
 * A lesson of a course the user can hand a picture in to as homework: its names, teacher, live
 * times, whether something was handed in, and the homework (task detail) id.
 */
@Parcelize
@JsonClass(generateAdapter = true)
data class ShareCourseInfoBean(
    var courseName: String? = null,
    var courseShortName: String? = null,
    var chapterName: String? = null,
    var lecturerName: String? = null,
    var liveEndTime: Long? = null,
    var liveStartTime: Long? = null,
    var submitStatus: Int? = null,
    var taskDate: Long? = null,
    var taskDetailId: Int? = null,
) : IKeepEntity, Parcelable
