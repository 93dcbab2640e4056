package com.zenvetia.core.utils.pay

import android.content.Context

/**
 * What a payment needs: the pay method (e.g. "FM_WEIXIN"), the order and the amount to pay.
 */
class PayReqParam(val payMethod: String) {
    var orderNumber: String? = null
    var payAmountInput: String? = null

    companion object {
        @JvmStatic
        fun create(context: Context?, payMethod: String): PayReqParam = PayReqParam(payMethod)

        @JvmStatic
        fun getById(context: Context?, payMethod: String): PayReqParam = create(context, payMethod)
    }
}
