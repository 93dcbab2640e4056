package com.zenvetia.bf.entity

/** A course round's detail (/stApi/sartreApp/courseRound/courseDetail). */
data class CourseInfoEntity(
    var brandId: Int,
    var classSecond: Int? = null,
    var courseName: String? = "",
    var courseStartDate: Long?,
    var courseType: Int,
    var firstLevelProject: String?,
    var id: Int,
    var isManually: Int?,
    var lecturerId: Int?,
    var lecturerName: String?,
    var liveId: Int,
    var liveType: Int,
    var paused: Boolean?,
    var productPackageId: Int?,
    var productPackageName: String?,
    var roundId: Int,
    var secondaryProject: String?,
    var serviceDays: Int?,
    var serviceEndDate: Long?,
    var serviceStartDate: Long?,
    var serviceStatus: String?,
    var skuId: Int?,
    var skuName: String?,
    var videoSource: String?,
)
