package com.zenvetia.dailystudy.quality.entity

import com.squareup.moshi.JsonClass
import com.zenvetia.calligraphy.base.IKeepEntity

/**
 * A user's review of a course: who wrote it, when, the stars and tags given and the text.
 */
@JsonClass(generateAdapter = true)
data class CommentItemEntity(
    var createTime: Long? = null,
    var evaluateContent: String? = null,
    var headImg: String? = null,
    var nickName: String? = null,
    var starRate: Int? = null,
    var tabContent: String? = null,
    var userId: Int? = null
) : IKeepEntity {

    /** A star rate on the 0–100 scale as stars out of five (96 -> 4.8). */
    fun getStarScore(starRate: Int): Double = starRate / 20.0
}
