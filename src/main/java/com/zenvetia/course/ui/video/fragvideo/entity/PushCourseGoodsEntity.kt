package com.zenvetia.course.ui.video.fragvideo.entity

/** One goods entry of a live push (its locateUrl parsed). */
class PushCourseGoodsEntity {
    var item: String = "0"
    var amount: Double = 0.0
    var linePrice: Double = 0.0
    var deposit: Double = 0.0
    var quota: Int = 0
    var brand: Int = 0
    var spu: Int = 0
    var sku: Int = 0
    var pictureUrl: String = ""
}
