/*
 * Bundles avatar, nickname, date range, qr text and five modules: weight and BMI use WeightBean,
 * while calories, water and defecation use KcalBean; the class is also Serializable.
 */
package com.zenvetia.dailystudy.usercenter.entity

import com.squareup.moshi.JsonClass
import com.zenvetia.calligraphy.base.IKeepEntity

@JsonClass(generateAdapter = true)
data class WeeklyShareEntity(
    var avatar: String? = null,
    var nickname: String? = null,
    var dateRange: String? = null,
    var weightModule: WeightBean? = null,
    var bmiModule: WeightBean? = null,
    var kcalModule: KcalBean? = null,
    var waterModule: KcalBean? = null,
    var defecateModule: KcalBean? = null,
    var qr: String? = null,
) : IKeepEntity, java.io.Serializable
