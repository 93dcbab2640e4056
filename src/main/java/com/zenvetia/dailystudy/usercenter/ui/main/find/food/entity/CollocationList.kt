package com.zenvetia.dailystudy.usercenter.ui.main.find.food.entity

import com.zenvetia.calligraphy.base.IKeepEntity
import com.zenvetia.dailystudy.usercenter.ui.main.find.FoodListEntity

/**
 * A food pairing: its name and foods.
 */
data class CollocationList(
    var id: Int? = null,
    var name: String? = null,
    var foods: List<FoodListEntity>? = null,
) : IKeepEntity
