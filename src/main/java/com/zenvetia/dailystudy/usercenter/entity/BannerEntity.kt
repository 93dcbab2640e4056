package com.zenvetia.dailystudy.usercenter.entity

import com.zenvetia.calligraphy.base.IKeepEntity

/**
 * A banner: its picture and where a tap leads (skipType 0: targetPageUrl in the web view, 1: the course itemNo).
 */
data class BannerEntity(
    var id: Int? = null,
    var adBannerUrl: String? = null,
    var skipType: Int? = null,
    var targetPageUrl: String? = null,
    var itemNo: String? = null,
    var groupId: Int? = null,
    var crossedPrice: Double? = null,
) : IKeepEntity
