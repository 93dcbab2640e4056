package com.zenvetia.course.ui.video.fragvideo.entity

/** The full detail of a room goods item (/joint/app/api/productItem/detail). */
class CourseGoodsDetailEntity : CourseGoodsEntity() {
    var mobilePicUrlList: List<String> = emptyList()
    var mainPicUrlList: List<String> = emptyList()
    var itemDesc: String? = ""
    /** 1 landscape, 0 portrait. */
    var videoScreenMode: Int = 0
}
