package com.zenvetia.calligraphy.ui.bbs.classwork

import com.squareup.moshi.JsonClass
import com.zenvetia.calligraphy.base.IKeepEntity

@JsonClass(generateAdapter = true)
data class ClassWorkEntityObject(
    var id: Int? = null,
    var roundId: Int? = null,
    var courseName: String? = null,
    var courseType: Int? = null,
    var courseStartDate: Long? = null,
    var classSecond: Int? = null,
    var subject: Int? = null,
    var moduleClassify: Int? = null,
    var taskType: Int? = null,
    var taskDetail: String? = null,
    var lecturerId: Int? = null,
    var lecturerName: String? = null,
    var lecturerTitle: String? = null,
    var lecturerResume: String? = null,
    var resumeUrl: String? = null,
    var photoUrl: String? = null,
    var prefix263: String? = null,
    var brandId: Int? = null,
    var workCourseType: String? = null,
    var skuId: Int? = null,
    var roundDetailId: Int? = null,
) : IKeepEntity {
    var result: ClassWorkEntityObject? = null
}
