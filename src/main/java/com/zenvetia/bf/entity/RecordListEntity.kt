package com.zenvetia.bf.entity

/** A page of classroom notes or questions. */
data class RecordListEntity(
    var isLastPage: Boolean,
    var pageNum: Int,
    var pageSize: Int,
    var total: Int,
    var list: List<RecordItemEntity>? = null,
)
