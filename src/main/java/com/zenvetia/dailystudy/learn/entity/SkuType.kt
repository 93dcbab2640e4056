package com.zenvetia.dailystudy.learn.entity

/**
 * The skus whose lessons have their own pre-class page.
 */
enum class SkuType(val value: Int) {
    TYPE_PAINTING(1),
    TYPE_ZHOUYI(2)
}
