/*
 * Holds the four optional mutable lists of trail, micro and advanced course items and their tabs,
 * all null until assigned.
 */
package com.zenvetia.dailystudy.quality.entity

import coursetab.QualityTab
import com.zenvetia.calligraphy.base.IKeepEntity

data class QualityCourseEntity(
    var trailCourseList: MutableList<QTrailCourseItemBean>? = null,
    var microCourseList: MutableList<QMicroCourseItemBean>? = null,
    var advancedCourseList: MutableList<QAdvanceCourseItemBean>? = null,
    var tabs: MutableList<QualityTab>? = null
) : IKeepEntity
