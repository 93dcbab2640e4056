package com.zenvetia.dailystudy.usercenter.ui.main.find.food.entity

import com.zenvetia.calligraphy.base.IKeepEntity
import java.io.Serializable

/**
 * A daily diet plan of the recipe list: its cover, eating points and diet structure (both JSON
 * arrays of image urls) and the items that unlock it.
 */
data class RecommendListBean(
    var id: Int? = null,
    var name: String? = null,
    var description: String? = null,
    var mainPoint: String? = null,
    var structure: String? = null,
    var itemNoMenu: String? = null,
    var itemNoVip: String? = null,
) : IKeepEntity, Serializable
