package com.zenvetia.core.bean

import android.os.Parcelable
import com.zenvetia.calligraphy.base.IKeepEntity
import kotlinx.parcelize.Parcelize

/**
 * What the cashier shows of an order: its number and state (paymentStatus: WAIT_PAY,
 * PAYMENT_SUCCESS, CANCELLED), the amounts, the ways to pay and the time left to pay
 * (expiredDate, milliseconds as text).
 */
@Parcelize
data class PaymentEntity(
    var orderNumber: String? = null,
    var paymentStatus: String? = null,
    var expiredDate: String? = null,
    var itemNo: String? = null,
    var itemTitle: String? = null,
    var totalAmount: Double? = null,
    var paidAmount: Double? = null,
    var waitPaidAmount: Double? = null,
    var canChangeLoan: Int? = null,
    var isContainLoan: Int? = null,
    var payBankList: MutableList<PayBankEntity>? = null
) : IKeepEntity, Parcelable
