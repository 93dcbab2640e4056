/*
 * A page of questionnaire entries, read through Moshi's generated adapter. When absent, the paging
 * fields default to false and 0.
 */
package com.zenvetia.dailystudy.usercenter.ui.main.find.food.entity

import com.squareup.moshi.JsonClass
import com.zenvetia.calligraphy.base.IKeepEntity

/**
 * list alone stays null when absent, so callers must null-check it.
 */
@JsonClass(generateAdapter = true)
data class EvaluationListEntity(
    var isLastPage: Boolean = false,
    var pageNum: Int = 0,
    var pageSize: Int = 0,
    var total: Int = 0,
    var list: List<EvaluationItemEntity>? = null,
) : IKeepEntity
