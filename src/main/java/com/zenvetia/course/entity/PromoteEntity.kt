package com.zenvetia.course.entity

/**
 * A promotion message of a live room: whether it opens or closes the cards (operator), its
 * sequence number and its course cards.
 */
class PromoteEntity(
    val operator: Int,
    val lSequence: Long,
    val list: ArrayList<PromoteBean>,
)
