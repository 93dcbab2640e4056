/*
 * One ingredient of a food, with name, weight and type all kept as nullable strings.
 */
package com.zenvetia.dailystudy.usercenter.ui.main.find

import com.squareup.moshi.JsonClass
import com.zenvetia.calligraphy.base.IKeepEntity

@JsonClass(generateAdapter = true)
data class FoodMaterialBean(
    var name: String? = null,
    var weight: String? = null,
    var type: String? = null,
) : IKeepEntity
