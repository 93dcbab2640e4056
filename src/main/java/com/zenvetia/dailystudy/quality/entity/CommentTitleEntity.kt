package com.zenvetia.dailystudy.quality.entity

import com.squareup.moshi.JsonClass
import com.zenvetia.calligraphy.base.IKeepEntity
import org.json.JSONObject

/**
 * The head of a course's reviews: how many, the average stars and the count of each tag.
 */
@JsonClass(generateAdapter = true)
data class CommentTitleEntity(
    val evaluateCount: Int? = null,
    val starRateAvg: Int? = null,
    val tabContentMap: JSONObject? = null
) : IKeepEntity {

    /** A star rate on the 0–100 scale as stars out of five (96 -> 4.8). */
    fun getStarScore(starRate: Int): Double = starRate / 20.0
}
