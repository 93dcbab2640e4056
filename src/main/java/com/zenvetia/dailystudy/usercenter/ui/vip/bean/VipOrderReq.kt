package com.zenvetia.dailystudy.usercenter.ui.vip.bean

import com.zenvetia.calligraphy.base.IKeepEntity

/**
 * Body of memberInfo/buyVip: the VIP product to buy.
 */
data class VipOrderReq(
    val productSkuId: Int?
) : IKeepEntity
