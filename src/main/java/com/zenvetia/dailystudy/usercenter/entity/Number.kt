/*
 * Pairs a FiveElement value with an analysis text; both may be null.
 */
package com.zenvetia.dailystudy.usercenter.entity

import com.squareup.moshi.JsonClass
import com.zenvetia.calligraphy.base.IKeepEntity

@JsonClass(generateAdapter = true)
data class Number(
    var num: FiveElement? = null,
    var analysis: String? = null,
) : IKeepEntity
