/*
 * A user's VIP entries, one VipDataObject each; both fields are nullable.
 */
package com.zenvetia.calligraphy.ui.bbs.home.homeprime

import com.squareup.moshi.JsonClass
import com.zenvetia.calligraphy.base.IKeepEntity

@JsonClass(generateAdapter = true)
data class MemberVipDataObject(
    var userId: Int? = null,
    var vips: List<VipDataObject>? = null,
) : IKeepEntity
