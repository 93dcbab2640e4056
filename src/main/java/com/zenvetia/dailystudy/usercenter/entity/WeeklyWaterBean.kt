package com.zenvetia.dailystudy.usercenter.entity

import com.zenvetia.calligraphy.base.IKeepEntity

/**
 * A week of drinking (ml): each day, total and mean.
 */
data class WeeklyWaterBean(
    var totalDays: Int? = null,
    var totalWater: String? = null,
    var avgWater: String? = null,
    var water: Int? = null,
    var waterList: List<WaterListBean>? = null,
) : IKeepEntity {
    data class WaterListBean(
        var recordTime: String? = null,
        var water: Int? = null,
    ) : IKeepEntity
}
