package com.zenvetia.dailystudy.learn.entity

import com.zenvetia.calligraphy.base.IKeepEntity

/**
 * The lessons (tasks) of an experience class.
 */
data class TaskNewResultEntity(
    var videoList: MutableList<VideoEntity> = ArrayList(),
    var teacherUrl: String? = null,
    var systemTime: Long? = null
) : IKeepEntity
