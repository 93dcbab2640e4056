package com.zenvetia.dailystudy.usercenter.entity

import com.zenvetia.calligraphy.base.IKeepEntity

/**
 * An order just created: its number ("" when none was made).
 */
data class CreateOrder(
    var orderNumber: String = "",
) : IKeepEntity
