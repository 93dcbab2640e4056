package com.zenvetia.dailystudy.usercenter.ui.main.find.food.entity

import com.squareup.moshi.JsonClass
import com.zenvetia.calligraphy.base.IKeepEntity

/**
 * A questionnaire's result. Only suggestionList has a default: its JsonAdapter fills the others from
 * what the answer holds and marks only suggestionList as possibly missing.
 */
@JsonClass(generateAdapter = true)
data class EvaluationResultEntity(
    var appEvaluateContent: String?,
    var briefIntroduce: String?,
    var coverUrl: String?,
    var evaluateContent: String?,
    var evaluateScore: Int?,
    var evaluateStatus: Int?,
    var examSum: Int?,
    var psyId: Int?,
    var qrCode: String?,
    var title: String?,
    var userId: Int?,
    var isBuy: Int?,
    var suggestionList: List<EvaluationSuggestionsEntity> = emptyList(),
) : IKeepEntity
