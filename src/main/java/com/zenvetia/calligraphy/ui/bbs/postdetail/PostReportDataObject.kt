/*
 * One report reason: its id, sent by reportPost, and the name the report picker lists.
 */
package com.zenvetia.calligraphy.ui.bbs.postdetail

import com.squareup.moshi.JsonClass
import com.zenvetia.calligraphy.base.IKeepEntity

@JsonClass(generateAdapter = true)
data class PostReportDataObject(
    var reasonId: Int? = null,
    var reasonName: String? = null,
) : IKeepEntity
