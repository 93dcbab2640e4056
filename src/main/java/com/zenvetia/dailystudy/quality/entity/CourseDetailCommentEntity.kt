package com.zenvetia.dailystudy.quality.entity

import com.squareup.moshi.JsonClass
import com.zenvetia.calligraphy.base.IKeepEntity

/**
 * A course's reviews: their head and the reviews themselves.
 */
@JsonClass(generateAdapter = true)
data class CourseDetailCommentEntity(
    val evaluateTitle: CommentTitleEntity? = null,
    val evaluateInfos: List<CommentItemEntity?>? = null
) : IKeepEntity
