/*
 * Pairs an Int type with a lateinit data payload whose type is bounded by CommonStatus. The
 * companion holds seven Int constants numbered 1 to 7.
 */
package com.zenvetia.dailystudy.learn.entity

import com.zenvetia.calligraphy.base.IKeepEntity

class MultiOrderBean<T : CommonStatus>(var type: Int) : IKeepEntity {

    /**
     * This must be assigned before it is read, or Kotlin throws
     * UninitializedPropertyAccessException.
     */
    lateinit var data: T

    class OrderHead : CommonStatus() {
        var createTime: Long? = 0
        var paidTime: Long? = 0
    }

    class OrderTail : CommonStatus() {
        var orderMem: String? = null
        var expressAmount: Double? = null
        var totalOfferAmount: Double? = null
    }

    companion object {
        const val head = 1
        const val tail = 3
        const val body = 2
        const val address = 4
        const val Shops = 5
        const val price = 6
        const val time = 7
    }
}
