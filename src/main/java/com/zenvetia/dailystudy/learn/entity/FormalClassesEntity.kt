package com.zenvetia.dailystudy.learn.entity

import com.zenvetia.calligraphy.base.IKeepEntity

/**
 * The learn page's head data: classType FORMAL with the package, or recommendations.
 */
data class FormalClassesEntity(
    var classType: String? = null,
    var formalClasses: CoursePackageEntity? = null,
    var recommendClasses: List<RecommendEntity>? = null
) : IKeepEntity
