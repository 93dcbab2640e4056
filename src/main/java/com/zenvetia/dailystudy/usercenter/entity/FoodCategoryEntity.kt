/*
 * A food category parsed by Moshi; absent fields fall back to 0 or an empty string.
 */
package com.zenvetia.dailystudy.usercenter.entity

import com.squareup.moshi.JsonClass
import com.zenvetia.calligraphy.base.IKeepEntity

@JsonClass(generateAdapter = true)
data class FoodCategoryEntity(
    var id: Int = 0,
    var name: String = "",
    var imageUrl: String = "",
) : IKeepEntity
