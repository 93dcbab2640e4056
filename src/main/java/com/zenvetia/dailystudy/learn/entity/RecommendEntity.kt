package com.zenvetia.dailystudy.learn.entity

import com.zenvetia.calligraphy.base.IKeepEntity

/**
 * A course recommended to a user without a formal package.
 */
data class RecommendEntity(
    var groupId: Int? = null,
    var itemNo: String? = null,
    var itemName: String? = null,
    var itemPrince: String? = null,
    var itemType: String? = null,
    var classType: String? = null,
    var tags: String? = null,
    var imageUrl: String? = null
) : IKeepEntity
