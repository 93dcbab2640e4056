package com.zenvetia.dailystudy.usercenter.entity

import com.zenvetia.calligraphy.base.IKeepEntity

/**
 * A daily finance article: title, logo, link and reads.
 */
data class FinanceItemEntity(
    var id: Int? = null,
    var pageTitle: String? = null,
    var pageLogo: String? = null,
    var pageUrl: String? = null,
    var createTime: Long = 0,
    var viewCount: String? = null,
) : IKeepEntity
