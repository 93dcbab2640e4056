/*
 * Five nullable counts read by Moshi's generated adapter; any field missing from the JSON stays
 * null.
 */
package com.zenvetia.dailystudy.usercenter.entity

import com.squareup.moshi.JsonClass
import com.zenvetia.calligraphy.base.IKeepEntity

@JsonClass(generateAdapter = true)
data class FiveElement(
    var jin: Int? = null,
    var mu: Int? = null,
    var shui: Int? = null,
    var huo: Int? = null,
    var tu: Int? = null,
) : IKeepEntity
