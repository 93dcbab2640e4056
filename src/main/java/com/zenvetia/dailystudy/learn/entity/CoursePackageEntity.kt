package com.zenvetia.dailystudy.learn.entity

import com.zenvetia.calligraphy.base.IKeepEntity

/**
 * The user's formal course package: the valid orders and the one shown.
 */
data class CoursePackageEntity(
    var validOrderList: List<ValidOrderEntity>? = null,
    var currentOrder: ValidOrderEntity? = null
) : IKeepEntity
