package com.zenvetia.dailystudy.usercenter.entity

import com.zenvetia.calligraphy.base.IKeepEntity

/**
 * A member's totals of a day: one a kind (dailyType, e.g. WATER ml or DEFECATE times) with its total.
 */
data class DailyDataBean(
    var memberId: Int? = null,
    var dailyType: String? = null,
    var total: Int? = null,
    var recordTime: String? = null,
    var dietCalory: Int? = null,
    var sportCalory: Int? = null,
    var recommendCalory: Int? = null,
    var weight: Double? = null,
    var bmi: Float? = null,
    var recordNum: Int? = null,
    var water: Int? = null,
    var defecation: Int? = null,
) : IKeepEntity
