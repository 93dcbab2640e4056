package com.zenvetia.dailystudy.usercenter.ui.main.find.food.entity

import com.zenvetia.calligraphy.base.IKeepEntity

/**
 * A page of sports with the calories each burns in an hour.
 */
data class SportBean(
    var pageNum: Int? = null,
    var pageSize: Int? = null,
    var total: Int? = null,
    var isLastPage: Boolean? = null,
    var list: List<Sport>? = null,
) : IKeepEntity {
    data class Sport(
        var id: Int? = null,
        var name: String? = null,
        var thumbImageUrl: String? = null,
        var caloryValue: Int? = null,
    ) : IKeepEntity
}
