package com.zenvetia.dailystudy.usercenter.ui.integral

import com.squareup.moshi.JsonClass
import com.zenvetia.calligraphy.base.IKeepEntity

/** One credit record: type 1 credits earned, any other type credits spent. */
@JsonClass(generateAdapter = true)
data class CreditDetail(
    val remark: String? = null,
    val createTime: String? = null,
    val amount: String? = null,
    val type: Int? = null,
) : IKeepEntity

/** A page of the user's credit records. */
@JsonClass(generateAdapter = true)
data class CreditDetailEntity(
    val total: String? = null,
    val pageNum: Int? = null,
    val pageSize: String? = null,
    val isLastPage: Boolean? = null,
    val list: List<CreditDetail>? = null,
) : IKeepEntity
