package com.zenvetia.dailystudy.usercenter.ui.vip.bean

import com.zenvetia.calligraphy.base.IKeepEntity

/**
 * Answer of memberInfo/vipPurchasePage. expireDate is empty when the user holds no VIP.
 */
data class VipInfo(
    val expireDate: String? = null,
    val memberName: String? = null,
    val vipList: List<VipProd> = emptyList(),
    val vipService: List<VipIntroBean> = emptyList()
) : IKeepEntity

/**
 * One image of the VIP services: imageType 1 for the list, 2 for the header.
 */
data class VipIntroBean(
    val imageType: Int? = null,
    val imageUrl: String? = null
) : IKeepEntity
