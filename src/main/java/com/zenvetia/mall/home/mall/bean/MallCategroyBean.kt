package com.zenvetia.mall.home.mall.bean

import com.squareup.moshi.JsonClass
import com.zenvetia.calligraphy.base.IKeepEntity

/**
 * A mall home category with its products. Fields as MallCategroyBeanJsonAdapter reads them.
 */
@JsonClass(generateAdapter = true)
data class MallCategroyBean(
    val categoryName: String,
    val categoryId: Int,
    val productList: List<MallHomeSpuBean>?
) : IKeepEntity {
    // The names the holders read.
    val name: String get() = categoryName
    val id: Int get() = categoryId
}
