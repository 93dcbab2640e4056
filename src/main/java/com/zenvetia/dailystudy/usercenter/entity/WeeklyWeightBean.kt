package com.zenvetia.dailystudy.usercenter.entity

import com.zenvetia.calligraphy.base.IKeepEntity

/**
 * A week of weight records: one a day recorded, and how many days there are.
 */
data class WeeklyWeightBean(
    var totalDays: Int? = null,
    var weight: Double? = null,
    var bmi: Float? = null,
    var weightList: List<WeightListBean>? = null,
) : IKeepEntity {
    data class WeightListBean(
        var recordTime: String? = null,
        var weight: Double? = null,
        var bmi: Double? = null,
    ) : IKeepEntity
}
