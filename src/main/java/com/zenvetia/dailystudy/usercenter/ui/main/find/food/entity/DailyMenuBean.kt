package com.zenvetia.dailystudy.usercenter.ui.main.find.food.entity

import com.zenvetia.calligraphy.base.IKeepEntity
import com.zenvetia.dailystudy.usercenter.ui.main.find.FoodListEntity

/**
 * The menu of a day: one entry a meal (dietType BREAKFAST, LUNCH, DINNER, *_ADD_MEAL).
 */
data class DailyMenuBean(
    var menuList: List<MenuBean>? = null,
) : IKeepEntity {
    data class MenuBean(
        var dietType: String? = null,
        var foodList: List<FoodListEntity>? = null,
    ) : IKeepEntity
}
