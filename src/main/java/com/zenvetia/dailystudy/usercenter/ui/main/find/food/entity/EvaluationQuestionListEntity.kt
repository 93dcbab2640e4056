/*
 * The questions of a questionnaire together with familyMemberId, introduce and vipFailure. Every
 * field is nullable, defaults to null and is read by Moshi's generated adapter.
 */
package com.zenvetia.dailystudy.usercenter.ui.main.find.food.entity

import com.squareup.moshi.JsonClass
import com.zenvetia.calligraphy.base.IKeepEntity

@JsonClass(generateAdapter = true)
data class EvaluationQuestionListEntity(
    var familyMemberId: Int? = null,
    var introduce: String? = null,
    var vipFailure: Boolean? = null,
    var list: List<EvaluationQuestionEntity>? = null,
) : IKeepEntity
