package com.zenvetia.dailystudy.usercenter.ui.main.find.food.entity

import com.zenvetia.calligraphy.base.IKeepEntity

/**
 * The diet records of one meal of a day (dietList), or a day's sports (sportsList).
 */
data class DietListBean(
    var dietType: String? = null,
    var totalCalory: Double? = null,
    var dietList: List<Record>? = null,
    var sportsList: List<Record>? = null,
) : IKeepEntity {
    /** One recorded food or sport: grams or minutes chosen and its calories per 100 g / hour. */
    data class Record(
        var id: Int? = null,
        var foodId: Int? = null,
        var name: String? = null,
        var thumbImageUrl: String? = null,
        var selectedValue: Int? = null,
        var caloryValue: Double? = null,
        var dietType: String? = null,
    ) : IKeepEntity
}
