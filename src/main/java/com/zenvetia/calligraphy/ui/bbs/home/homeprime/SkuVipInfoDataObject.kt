/*
 * Groups the membership settings and users' VIP entries with a systemTime, as Moshi decodes them;
 * each field may be null.
 */
package com.zenvetia.calligraphy.ui.bbs.home.homeprime

import com.squareup.moshi.JsonClass
import com.zenvetia.calligraphy.base.IKeepEntity

@JsonClass(generateAdapter = true)
data class SkuVipInfoDataObject(
    var memberSettings: List<MemberSettingDataObject>? = null,
    var systemTime: Long? = null,
    var memberVipVos: List<MemberVipDataObject>? = null,
) : IKeepEntity
