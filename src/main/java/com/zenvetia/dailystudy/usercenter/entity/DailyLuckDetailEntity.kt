/*
 * Holds one day's luck reading for a birth date and sex. The birth fields default to 0 and the
 * text fields to null when the JSON leaves them out, and Moshi reads it through the generated
 * adapter.
 */
package com.zenvetia.dailystudy.usercenter.entity

import com.squareup.moshi.JsonClass
import com.zenvetia.calligraphy.base.IKeepEntity

@JsonClass(generateAdapter = true)
data class DailyLuckDetailEntity(
    var birthYear: Int = 0,
    var birthMonth: Int = 0,
    var birthDay: Int = 0,
    var birthHour: Int = 0,
    var sex: Int = 0,
    var lunarDate: String? = null,
    var nowDate: String? = null,
    var masterGold: String? = null,
    var branchGold: String? = null,
    var luckyColor: String? = null,
    var luckyColorDesc: String? = null,
    var luckyNumber: String? = null,
    var luckyNumberDesc: String? = null,
    var luckyFood: String? = null,
    var luckyFoodDesc: String? = null,
    var fortunePosition: String? = null,
    var fortunePositionDesc: String? = null,
    var romanticPosition: String? = null,
    var romanticPositionDesc: String? = null,
) : IKeepEntity
