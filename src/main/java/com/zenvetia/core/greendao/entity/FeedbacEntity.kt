package com.zenvetia.core.greendao.entity

/**
 * A feedback option offered after a video (its id is sent back when the user picks it).
 */
class FeedbacEntity(
    var id: Int = 0,
    var name: String? = null,
)
