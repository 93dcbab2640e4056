/*
 * One sku's VIP status for a user, with the expiry date kept as the server's text.
 */
package com.zenvetia.calligraphy.ui.bbs.home.homeprime

import com.squareup.moshi.JsonClass
import com.zenvetia.calligraphy.base.IKeepEntity

@JsonClass(generateAdapter = true)
data class VipDataObject(
    var vipStatus: Int? = null,
    var skuId: Int? = null,
    var expireDate: String? = null,
) : IKeepEntity
