package com.zenvetia.dailystudy.learn.entity

import com.zenvetia.calligraphy.base.IKeepEntity

/**
 * Whether the user has already checked in after a lesson.
 */
data class StudyPunchBean(
    var isStudyPunch: Boolean? = null
) : IKeepEntity
