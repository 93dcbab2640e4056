package com.zenvetia.dailystudy.usercenter.ui.main.find.food.entity

import com.zenvetia.calligraphy.base.IKeepEntity

/** A score band of a result: the score it ends at and what it means. */
data class EvaluationResultScoreEntity(
    var startNum: Int = 0,
    var endNum: Int = 0,
    var conclusion: String? = null,
) : IKeepEntity
