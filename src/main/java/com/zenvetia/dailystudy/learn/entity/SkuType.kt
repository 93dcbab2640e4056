package com.zenvetia.dailystudy.learn.entity

/**
 * The skus whose lessons have their own pre-class page.
 * Ids as the sku list names them (painting 15, as its member check reads it; Zhouyi 21).
 */
enum class SkuType(val value: Int) {
    TYPE_PAINTING(15),
    TYPE_ZHOUYI(21)
}
