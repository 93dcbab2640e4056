/*
 * Three kcal figures kept as strings, parsed by Moshi and Serializable so they can be passed
 * whole.
 */
package com.zenvetia.dailystudy.usercenter.entity

import com.squareup.moshi.JsonClass
import com.zenvetia.calligraphy.base.IKeepEntity

@JsonClass(generateAdapter = true)
data class KcalBean(
    var totalValue: String? = null,
    var averageValue: String? = null,
    var burnsUpValue: String? = null,
) : IKeepEntity, java.io.Serializable
