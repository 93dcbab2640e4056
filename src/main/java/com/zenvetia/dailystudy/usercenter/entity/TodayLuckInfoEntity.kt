/*
 * Holds five text fields and an isEffective Int, read by Moshi's generated adapter; isEffective is
 * non-null and 0 unless set.
 */
package com.zenvetia.dailystudy.usercenter.entity

import com.squareup.moshi.JsonClass
import com.zenvetia.calligraphy.base.IKeepEntity

@JsonClass(generateAdapter = true)
data class TodayLuckInfoEntity(
    var luckyColor: String? = null,
    var luckyNumber: String? = null,
    var luckyFood: String? = null,
    var fortunePosition: String? = null,
    var romanticPosition: String? = null,
    var isEffective: Int = 0,
) : IKeepEntity
