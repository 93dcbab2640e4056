package com.zenvetia.course.entity

/**
 * What a promotion card's link (locateUrl) names: a goods item, or a deposit (its amount and how
 * many are left), or an offset deposit (bought for [buy], worth [use]).
 */
class PromoteLocateBean(
    var item: String? = null,
    var deposit: Double? = null,
    var quota: Int? = null,
    var buy: Double? = null,
    var use: Double? = null,
)
