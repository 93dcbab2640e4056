/*
 * One work type: its courseType key, display name and num count, all nullable and read through a
 * Moshi-generated adapter.
 */
package com.zenvetia.calligraphy.ui.bbs.mywork

import com.squareup.moshi.JsonClass
import com.zenvetia.calligraphy.base.IKeepEntity

@JsonClass(generateAdapter = true)
data class MyWorkTypeDataObject(
    var courseType: String? = null,
    var name: String? = null,
    var num: Int? = null,
) : IKeepEntity
