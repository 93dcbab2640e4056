package com.zenvetia.dailystudy.usercenter.ui.main.find.food.entity

import com.zenvetia.calligraphy.base.IKeepEntity

/**
 * One row of the food comparison: a nutrient, its unit and the two foods' values.
 */
data class FoodCompareBean(
    var valueName: String? = null,
    var unit: String? = null,
    var leftValue: Double? = null,
    var rightValue: Double? = null,
    var leftInitialized: Boolean = false,
    var rightInitialized: Boolean = false,
) : IKeepEntity
