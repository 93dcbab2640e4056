/*
 * One page of saved readings: the paging fields default to false and 0 when absent, and the list
 * may be null.
 */
package com.zenvetia.dailystudy.usercenter.entity

import com.squareup.moshi.JsonClass
import com.zenvetia.calligraphy.base.IKeepEntity

@JsonClass(generateAdapter = true)
data class DivinationRecordListEntity(
    var isLastPage: Boolean = false,
    var pageNum: Int = 0,
    var pageSize: Int = 0,
    var total: Int = 0,
    var list: List<DivinationRecordItemEntity>? = null,
) : IKeepEntity
