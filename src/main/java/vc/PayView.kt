package vc

import android.content.Context
import com.zenvetia.core.bean.PaymentEntity

/**
 * The cashier screen as its presenter drives it.
 */
interface PayView {
    fun getContext(): Context

    fun showContent()

    fun hideContent()

    /** The order could not be loaded: offer a retry. */
    fun showRetry()

    fun showPaymentInfo(viewEntity: PaymentEntity)
}
