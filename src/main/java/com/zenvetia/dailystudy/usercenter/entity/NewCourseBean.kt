/*
 * Holds one course or order entry as nullable var properties that Moshi's generated adapter fills
 * from JSON. Any key the payload lacks leaves its field null, so every reader has to handle null,
 * including the two string lists.
 */
package com.zenvetia.dailystudy.usercenter.entity

import com.squareup.moshi.JsonClass
import com.zenvetia.calligraphy.base.IKeepEntity

/**
 * The primary constructor takes no parameters, so an instance starts with every field null and
 * gets its values only through the var properties below.
 */
@JsonClass(generateAdapter = true)
class NewCourseBean(

) : IKeepEntity {
    var buyWay: String? = null
    var channelCode: String? = null
    var channelId: Int? = null
    var classId: Int? = null
    var courseId: Int? = null
    var coverPic: String? = null
    var creditDeductionSwitch: Int? = null
    var creditPrice: Double? = null
    var discoveryCourseId: Int? = null
    var discoveryCourseType: String? = null
    var discoveryProductId: Int? = null
    var discoveryProductType: Int? = null
    var id: Int? = null
    var itemName: String? = null
    var itemNo: String? = null
    var itemPic: String? = null
    var itemPicList: List<String>? = null
    var itemStatus: Int? = null
    var label: List<String>? = null
    var liveId: Int? = null
    var memberFreeFlag: Int? = null
    var orderNumber: String? = null
    var orderStatus: String? = null
    var orderType: String? = null
    var orderTypeString: String? = null
    var payPrice: Double? = null
    var realPrice: Double? = null
    var signUpCount: Int? = null
    var skuId: Int? = null
    var skuName: String? = null
    var sourceGroupId: Int? = null
    var targetGroupId: Int? = null
    var unlockStatus: Int? = null
    var vipStatus: Int? = null
}
