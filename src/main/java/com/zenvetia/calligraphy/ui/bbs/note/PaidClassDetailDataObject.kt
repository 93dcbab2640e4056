/*
 * Holds a paid class's course, live, lecturer, product package, level and service period fields,
 * all nullable and read by a Moshi-generated adapter. A separate liveTime is declared outside the
 * constructor.
 */
package com.zenvetia.calligraphy.ui.bbs.note

import com.squareup.moshi.JsonClass
import com.zenvetia.calligraphy.base.IKeepEntity

@JsonClass(generateAdapter = true)
data class PaidClassDetailDataObject(
    var id: Int? = null,
    var courseName: String? = null,
    var courseType: Int? = null,
    var liveId: Int? = null,
    var liveType: Int? = null,
    var videoSource: String? = null,
    var courseStartDate: Long? = null,
    var lecturerId: Int? = null,
    var roundId: Int? = null,
    var classSecond: Int? = null,
    var subject: String? = null,
    var productPackageId: Int? = null,
    var productPackageName: String? = null,
    var firstLevelProject: String? = null,
    var secondaryProject: String? = null,
    var serviceDays: Int? = null,
    var brandId: Int? = null,
    var skuId: Int? = null,
    var skuName: String? = null,
    var levelType: Int? = null,
    var serviceStatus: String? = null,
    var serviceStartDate: Long? = null,
    var serviceEndDate: Long? = null,
    var freezingOperationDate: Long? = null,
    var freezingDate: Long? = null,
    var isManually: Int? = null,
    var paused: Boolean? = null,
    var lecturerName: String? = null,
    var countDown: Int? = null,
) : IKeepEntity {
    /**
     * Because it sits outside the constructor, liveTime is 0 until assigned and is left out of
     * equals, hashCode, toString and copy.
     */
    var liveTime: Long = 0L
}
