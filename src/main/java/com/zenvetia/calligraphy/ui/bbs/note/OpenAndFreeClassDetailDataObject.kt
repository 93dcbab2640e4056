/*
 * Holds the course, live, class and lecturer fields of an open or free class, all nullable. Unlike
 * in the free and paid detail objects, liveTime here is a constructor field.
 */
package com.zenvetia.calligraphy.ui.bbs.note

import com.squareup.moshi.JsonClass
import com.zenvetia.calligraphy.base.IKeepEntity

@JsonClass(generateAdapter = true)
data class OpenAndFreeClassDetailDataObject(
    var courseName: String? = null,
    var courseId: Int? = null,
    var liveId: Int? = null,
    var skuId: Int? = null,
    var brandId: Int? = null,
    var isValidClass: Int? = null,
    var lecturerName: String? = null,
    var classId: Int? = null,
    var taskDetailId: Int? = null,
    var liveTime: Long? = null,
    var videoType: Int? = null,
) : IKeepEntity
