package com.zenvetia.dailystudy.usercenter.ui.main.find.food.entity

import com.squareup.moshi.JsonClass
import com.zenvetia.calligraphy.base.IKeepEntity

@JsonClass(generateAdapter = true)
data class EvaluationResultEntity(
    var appEvaluateContent: String? = null,
    var briefIntroduce: String? = null,
    var coverUrl: String? = null,
    var evaluateContent: String? = null,
    var evaluateScore: Int? = null,
    var evaluateStatus: Int? = null,
    var examSum: Int? = null,
    var psyId: Int? = null,
    var qrCode: String? = null,
    var title: String? = null,
    var userId: Int? = null,
    var isBuy: Int? = null,
    var suggestionList: List<EvaluationSuggestionsEntity> = emptyList(),
) : IKeepEntity
