/*
 * One membership kind per sku, with separate icons for VIP and non-VIP users. Fields are null when
 * absent from the JSON.
 */
package com.zenvetia.calligraphy.ui.bbs.home.homeprime

import com.squareup.moshi.JsonClass
import com.zenvetia.calligraphy.base.IKeepEntity

@JsonClass(generateAdapter = true)
data class MemberSettingDataObject(
    var vipIconUrl: String? = null,
    var nonVipIconUrl: String? = null,
    var skuId: Int? = null,
    var memberName: String? = null,
    var memberContent: String? = null,
) : IKeepEntity
