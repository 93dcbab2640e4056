/*
 * A choice entry made of an icon resource, a title and a type. Unset fields default to 0 and empty
 * strings.
 */
package com.zenvetia.dailystudy.usercenter.ui.main.find

import com.squareup.moshi.JsonClass
import com.zenvetia.calligraphy.base.IKeepEntity

@JsonClass(generateAdapter = true)
data class HealthyChoiceBean(
    var iconRes: Int = 0,
    var tittle: String = "",
    var type: String = "",
) : IKeepEntity
