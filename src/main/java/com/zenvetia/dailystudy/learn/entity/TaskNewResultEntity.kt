package com.zenvetia.dailystudy.learn.entity

import com.zenvetia.calligraphy.base.IKeepEntity

/**
 * The lessons (tasks) of an experience class.
 */
data class TaskNewResultEntity(
    var videoList: MutableList<VideoEntity>? = null,
    var teacherUrl: String? = null,
    var systemTime: Long? = null
) : IKeepEntity
