/*
 * Callbacks a host context implements to receive the prize dialogs' button actions.
 */
package com.zenvetia.dailystudy.usercenter.ui.integral

interface PrizeDialogListener {
    fun onPrizeConfirmed()
    fun onEarnCredits()
    fun onRetry(mode: Int)
}
