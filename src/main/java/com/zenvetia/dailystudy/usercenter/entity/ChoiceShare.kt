package com.zenvetia.dailystudy.usercenter.entity

/**
 * One module the weekly share card may show, and whether it is ticked.
 */
data class ChoiceShare(
    var tittle: String = "",
    var check: Boolean = true,
)
