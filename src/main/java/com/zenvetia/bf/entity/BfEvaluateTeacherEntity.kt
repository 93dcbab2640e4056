package com.zenvetia.bf.entity

/** One rating level of the teacher evaluation: its star rate, the tags offered for it and whether it is chosen. */
data class BfEvaluateTeacherEntity(
    var tabs: List<String>? = null,
    var starRate: Int? = 0,
    var isSelected: Boolean? = false,
)
