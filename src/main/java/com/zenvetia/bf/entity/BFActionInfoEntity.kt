package com.zenvetia.bf.entity

/** A classmate's action shown in the room (entered, bought, ...): who, the action type and its text. */
data class BFActionInfoEntity(
    var nikeName: String? = "",
    var actionType: Int = 0,
    var actionDesc: String? = "",
)
