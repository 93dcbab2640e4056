package com.zenvetia.dailystudy.usercenter.entity

import com.zenvetia.calligraphy.base.IKeepEntity

/**
 * A page of daily finance articles.
 */
data class DailyFinanceEntity(
    var pageNum: Int? = null,
    var pageSize: Int? = null,
    var total: Int? = null,
    var isLastPage: Boolean? = null,
    var list: List<FinanceItemEntity>? = null,
) : IKeepEntity
