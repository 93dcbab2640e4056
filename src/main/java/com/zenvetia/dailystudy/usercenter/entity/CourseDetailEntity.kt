package com.zenvetia.dailystudy.usercenter.entity

import com.zenvetia.calligraphy.base.IKeepEntity

/**
 * A course for sale: name, price, introduction, head pictures and detail pictures.
 */
data class CourseDetailEntity(
    var itemNo: String? = null,
    var itemName: String? = null,
    var price: Double? = null,
    var crossedPrice: Double? = null,
    var introduce: String? = null,
    var mainPicUrlList: List<String>? = null,
    var mobilePicUrlList: List<String>? = null,
    var orderStatus: String? = null,
    var orderNumber: String? = null,
) : IKeepEntity
