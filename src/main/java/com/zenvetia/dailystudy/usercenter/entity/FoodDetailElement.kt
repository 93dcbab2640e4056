package com.zenvetia.dailystudy.usercenter.entity

import com.zenvetia.calligraphy.base.IKeepEntity

/**
 * One nutrient of a food: name, amount per 100 g (null when unknown), unit and the recommended
 * daily intake (0 when none is given).
 */
data class FoodDetailElement(
    var name: String = "",
    var value: Double? = null,
    var unit: String = "",
    var rni: Double = 0.0,
) : IKeepEntity
