package com.zenvetia.dailystudy.usercenter.entity

import com.zenvetia.calligraphy.base.IKeepEntity

/**
 * A week of energy: eaten and burnt each day, with totals, mean and maximum.
 */
data class WeeklyEnergyBean(
    var totalDays: Int? = null,
    var totalCalory: Int? = null,
    var sportTotalCalory: Int? = null,
    var avgCalory: Int? = null,
    var maxCalory: Int? = null,
    var caloryList: List<CaloryListBean>? = null,
) : IKeepEntity {
    data class CaloryListBean(
        var recordTime: String? = null,
        var calory: Int? = null,
        var sportCalory: Int? = null,
    ) : IKeepEntity
}
