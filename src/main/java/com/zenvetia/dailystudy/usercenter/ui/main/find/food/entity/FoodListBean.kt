package com.zenvetia.dailystudy.usercenter.ui.main.find.food.entity

import com.zenvetia.calligraphy.base.IKeepEntity
import com.zenvetia.dailystudy.usercenter.ui.main.find.FoodListEntity

/**
 * A page of foods.
 */
data class FoodListBean(
    var pageNum: Int? = null,
    var pageSize: Int? = null,
    var total: Int? = null,
    var isLastPage: Boolean? = null,
    var list: List<FoodListEntity>? = null,
) : IKeepEntity
