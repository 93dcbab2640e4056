package com.zenvetia.course.ui.video.fragvideo.entity

/** What a pushed goods card sells: a course item, a mall SKU or a mall SPU. */
enum class GoodsType { COURSE, SKU, SPU }
