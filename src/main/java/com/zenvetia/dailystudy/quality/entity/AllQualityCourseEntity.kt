/*
 * Groups the experience, public and advanced course lists with the tab list; each defaults to
 * null, so a no-argument instance holds no lists at all.
 */
package com.zenvetia.dailystudy.quality.entity

import coursetab.QualityTab
import com.zenvetia.calligraphy.base.IKeepEntity

data class AllQualityCourseEntity(
        var baseExperienceCourseInfoList: List<QTrailCourseItemBean>? = null,
        var basePublicCourseInfoList: List<QPublicCourseItemBean>? = null,
        var baseAdvancedCourseInfoList: List<QAdvanceCourseItemBean>? = null,
        var tabs: List<QualityTab>? = null
) : IKeepEntity
