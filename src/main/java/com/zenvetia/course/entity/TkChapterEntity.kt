package com.zenvetia.course.entity

/** A chapter mark of a live recording (/app/getLiveChapterInfoList): its start time in seconds, title and thumbnail. */
data class TkChapterEntity(
    var time: String? = null,
    var title: String? = null,
    var thumb: String? = null,
)
