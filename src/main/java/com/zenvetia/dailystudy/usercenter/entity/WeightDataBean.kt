package com.zenvetia.dailystudy.usercenter.entity

import com.zenvetia.calligraphy.base.IKeepEntity

/**
 * A weight record: weight (kg), height (cm) and the BMI worked out.
 */
data class WeightDataBean(
    var id: Int? = null,
    var weight: Double? = null,
    var height: Double? = null,
    var bmi: Float? = null,
    var recordTime: String? = null,
) : IKeepEntity
