package com.zenvetia.dailystudy.usercenter.ui.main.find.food.entity

import com.zenvetia.calligraphy.base.IKeepEntity

/** A suggestion of a result, with its sub-suggestions. */
data class EvaluationSuggestionsEntity(
    var title: String? = null,
    var content: String? = null,
    var secList: List<EvaluationSuggestionsEntity>? = null,
) : IKeepEntity
