package com.zenvetia.core.bean

import android.os.Parcelable
import com.zenvetia.calligraphy.base.IKeepEntity
import kotlinx.parcelize.Parcelize

/**
 * A way to pay an order (PaymentEntity.payBankList): a pay method (FM_WEIXIN, FM_ALIPAY, ...) or,
 * with isLoan 1, the instalment loan with its state. defaultCheckFlag 1 marks the chosen one.
 */
@Parcelize
data class PayBankEntity(
    @get:JvmName("isLoanValue")
    var isLoan: Int? = 0,
    var mInstallmentListSize: Int? = null,
    /** null, "FIXED_INSTALLMENT" (a loan already taken) or "SELECTED_INSTALLMENT" (plans to pick). */
    var mInstallments: String? = null,
    var payMethodCode: String? = null,
    var payMethodName: String? = null,
    var defaultCheckFlag: Int? = 0,
    var loanPeriods: Int? = null,
    var tradeAmount: Double? = null,
    var tradeStatus: String? = null,
    var payMaxLimitAmount: Double? = null,
    /** Sort order of the methods on the cashier. */
    var sort: Int? = null
) : IKeepEntity, Parcelable {
    /** The same as [isLoan], as the payment list reads it. */
    fun isLoan(): Int? = isLoan
}
