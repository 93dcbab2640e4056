package com.zenvetia.dailystudy.learn.entity

/**
 * The skus whose lessons have their own after-class page.
 * Ids as the sku list names them (painting 15, as its member check reads it; Zhouyi 21).
 */
enum class CourseSkuType(val skuId: Int) {
    TYPE_PAINTING(15),
    TYPE_ZHOUYI(21)
}
