package com.zenvetia.dailystudy.usercenter.ui.main.find.food.entity

import com.zenvetia.calligraphy.base.IKeepEntity

/** The introduction of a questionnaire before it starts. */
data class EvaluationGuideEntity(
    var id: Int? = null,
    var title: String? = null,
    var content: String? = null,
    var coverUrl: String? = null,
) : IKeepEntity
