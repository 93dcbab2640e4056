package com.zenvetia.course.ui.video.fragvideo.entity

/** The answer of detailBySpuIds: the SPUs asked for. */
data class ProductSpuListEntity(
    var productSpuList: List<SpuEntity>? = null,
)
