package com.zenvetia.dailystudy.usercenter.ui.vip.bean

import com.zenvetia.calligraphy.base.IKeepEntity

/**
 * One VIP product on the purchase page. isSelect == 1 marks the product selected at first.
 */
data class VipProd(
    val productSkuId: Int? = null,
    val vipName: String? = null,
    val salePrice: Double? = null,
    val marketPrice: Double? = null,
    val copyWriting: String? = null,
    val isSelect: Int? = null
) : IKeepEntity
