/*
 * Holds the chapter fields the server returns, as Moshi decodes them. Every field is nullable with
 * a null default, so a key missing from the JSON leaves null instead of failing.
 */
package com.zenvetia.calligraphy.ui.bbs.classwork

import com.squareup.moshi.JsonClass
import com.zenvetia.calligraphy.base.IKeepEntity

@JsonClass(generateAdapter = true)
data class ChapterInfoDataObject(
    var chapterName: String? = null,
    var courseName: String? = null,
    var courseShortName: String? = null,
    var currentUserProductionFlag: Boolean? = null,
    var currentUserProductionId: Int? = null,
    var lecturer263: String? = null,
    var lecturerName: String? = null,
    var liveStartTime: Long? = null,
    var taskDate: Long? = null,
    var taskDetailId: Int? = null,
    var totalProductionNum: Int? = null,
) : IKeepEntity
