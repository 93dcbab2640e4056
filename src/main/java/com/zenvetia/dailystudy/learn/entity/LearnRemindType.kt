package com.zenvetia.dailystudy.learn.entity

/**
 * The reminder shown above a formal package, by its type number: none, service about to end,
 * ended, frozen, paused, or closed by the user.
 */
enum class LearnRemindType(val type: Int) {
    NORMAL(0),
    WILLDUE(1),
    OVERDUE(2),
    FREEZE(3),
    PAUSED(4),
    USERCLOSE(5)
}
