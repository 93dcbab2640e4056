/*
 * Four date parts held as nullable strings rather than numbers, read by Moshi's generated adapter.
 */
package com.zenvetia.dailystudy.usercenter.entity

import com.squareup.moshi.JsonClass
import com.zenvetia.calligraphy.base.IKeepEntity

@JsonClass(generateAdapter = true)
data class MpDate(
    var year: String? = null,
    var month: String? = null,
    var day: String? = null,
    var hour: String? = null,
) : IKeepEntity
