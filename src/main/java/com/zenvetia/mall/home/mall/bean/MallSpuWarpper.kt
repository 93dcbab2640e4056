package com.zenvetia.mall.home.mall.bean

import com.squareup.moshi.JsonClass
import com.zenvetia.calligraphy.base.IKeepEntity

/**
 * The category list the mall home's category endpoints answer with.
 */
@JsonClass(generateAdapter = true)
data class MallSpuWarpper(
    val categoryList: List<MallCategroyBean>?
) : IKeepEntity {
    // The name HomeMallOptViewModel reads.
    val list: List<MallCategroyBean>? get() = categoryList
}
