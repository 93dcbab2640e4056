/*
 * Holds one task-detail field, resumeUrl, read from JSON through Moshi's generated adapter.
 */
package com.zenvetia.calligraphy.ui.bbs.user

import com.squareup.moshi.JsonClass
import com.zenvetia.calligraphy.base.IKeepEntity

@JsonClass(generateAdapter = true)
data class TaskDetailDataObject(
    var resumeUrl: String? = null,
) : IKeepEntity
