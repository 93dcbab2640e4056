/*
 * Groups six MpDate values, any of which may be null, and is read by Moshi's generated adapter.
 */
package com.zenvetia.dailystudy.usercenter.entity

import com.squareup.moshi.JsonClass
import com.zenvetia.calligraphy.base.IKeepEntity

@JsonClass(generateAdapter = true)
data class MpEntity(
    var qz: MpDate? = null,
    var gl: MpDate? = null,
    var ny: MpDate? = null,
    var wx: MpDate? = null,
    var tg: MpDate? = null,
    var dz: MpDate? = null,
) : IKeepEntity
