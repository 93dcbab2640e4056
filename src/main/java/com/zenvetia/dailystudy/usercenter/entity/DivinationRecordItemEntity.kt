/*
 * One saved reading of a record list, read by Moshi's generated adapter; every field is nullable
 * and starts as null.
 */
package com.zenvetia.dailystudy.usercenter.entity

import com.squareup.moshi.JsonClass
import com.zenvetia.calligraphy.base.IKeepEntity

@JsonClass(generateAdapter = true)
data class DivinationRecordItemEntity(
    var id: Int? = null,
    var orderNo: String? = null,
    var sex: String? = null,
    var gregorianCalendar: String? = null,
    var lunarCalendar: String? = null,
) : IKeepEntity
