package com.zenvetia.core.utils.pay

import com.zenvetia.calligraphy.base.IKeepEntity

/**
 * The trade server's answer to a payment request: the order, its pay state and, for a pay app,
 * the text it is started with.
 */
data class PayResponse(
    var orderNumber: String? = null,
    var payStatus: String? = null,
    var payInfo: String? = null
) : IKeepEntity
