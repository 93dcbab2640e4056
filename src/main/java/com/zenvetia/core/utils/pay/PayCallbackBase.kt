package com.zenvetia.core.utils.pay

/**
 * The outcome of a payment started by [PayAvailabilityChecker]. onResult carries an error text
 * (null or empty when there is none), regResultReceiver is called once the pay app has been opened,
 * so the caller can listen for the "com.zenvetia.app.ACTION_PAY_RESULT" broadcast, and paySuccess
 * when the payment is known to be done.
 */
abstract class PayCallbackBase {
    open fun onResult(errMsg: String?) {}

    open fun onCancel() {}

    open fun paySuccess(msg: String?) {}

    open fun regResultReceiver() {}
}
