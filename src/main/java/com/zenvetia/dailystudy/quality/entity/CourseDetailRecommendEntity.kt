/*
 * Carries one recommended course with non-null fields, and only price is var, so it alone can be
 * reassigned after construction.
 */
package com.zenvetia.dailystudy.quality.entity

import com.zenvetia.calligraphy.base.IKeepEntity

data class CourseDetailRecommendEntity(
        val courseId: String,
        val courseName: String,
        val number: Int,
        val coverPic: String,
        var price: Double,
        val courseType: Int
) : IKeepEntity
