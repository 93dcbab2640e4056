/*
 * A nullable start and end value pair, Serializable so WeeklyShareEntity, which holds it, can be
 * serialized whole.
 */
package com.zenvetia.dailystudy.usercenter.entity

import com.squareup.moshi.JsonClass
import com.zenvetia.calligraphy.base.IKeepEntity

@JsonClass(generateAdapter = true)
data class WeightBean(
    var initValue: Double? = null,
    var endValue: Double? = null,
) : IKeepEntity, java.io.Serializable
