package com.zenvetia.mall.order.instalment.entity

import com.zenvetia.calligraphy.base.IKeepEntity

/**
 * The loan offers for an item and phone: canLoan 1 when any can be used.
 */
data class InstalmentCouponEntity(
    var canLoan: Int? = null,
    var loanInfoList: List<InstalMentEntity?>? = null
) : IKeepEntity
