package oc

import com.zenvetia.core.bean.PayBankEntity

/**
 * Orders the pay methods on the cashier: by their sort value, WeChat before the others when equal,
 * the instalment loan last.
 */
class PayBankComparator : Comparator<PayBankEntity> {
    override fun compare(a: PayBankEntity, b: PayBankEntity): Int {
        val loan = (a.isLoan ?: 0).compareTo(b.isLoan ?: 0)
        if (loan != 0) return loan
        val sort = (a.sort ?: Int.MAX_VALUE).compareTo(b.sort ?: Int.MAX_VALUE)
        if (sort != 0) return sort
        return (if (a.payMethodCode == "FM_WEIXIN") 0 else 1).compareTo(if (b.payMethodCode == "FM_WEIXIN") 0 else 1)
    }
}
