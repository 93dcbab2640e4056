package com.zenvetia.dailystudy.learn.entity

/**
 * The skus whose lessons have their own after-class page.
 */
enum class CourseSkuType(val skuId: Int) {
    TYPE_PAINTING(1),
    TYPE_ZHOUYI(2)
}
