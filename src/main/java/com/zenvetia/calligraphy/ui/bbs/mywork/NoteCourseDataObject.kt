package com.zenvetia.calligraphy.ui.bbs.mywork

import com.squareup.moshi.JsonClass
import com.zenvetia.calligraphy.base.IKeepEntity

@JsonClass(generateAdapter = true)
data class NoteCourseDataObject(
    var skuId: Int? = null,
    var skuName: String? = null,
    var courseName: String? = null,
    var liveId: Int? = null,
    var focusNum: Int? = null,
    var questionsNum: Int? = null,
) : IKeepEntity
