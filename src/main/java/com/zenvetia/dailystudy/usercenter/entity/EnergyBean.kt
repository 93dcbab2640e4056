package com.zenvetia.dailystudy.usercenter.entity

import com.zenvetia.calligraphy.base.IKeepEntity

/**
 * A member's energy of a day (kcal): target and where it comes from, eaten, burnt, the weight and BMI of that day and how many days were recorded.
 */
data class EnergyBean(
    var caloryType: String? = null,
    var caloryValue: Int? = null,
    var recommendCalory: Int? = null,
    var dietCalory: Int? = null,
    var sportCalory: Int? = null,
    var recordNum: Int? = null,
    var weight: Double? = null,
    var bmi: Float? = null,
) : IKeepEntity
