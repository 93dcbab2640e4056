package com.zenvetia.dailystudy.usercenter.launching

import com.zenvetia.core.ui.base.BaseActivity

/**
 * Base of the sign-in pages, which a visitor opens without being signed in. It tells the page when
 * it is shown or hidden and when the loading dialog comes and goes.
 */
abstract class BaseSkipLoginActivity : BaseActivity() {

    override fun onResume() {
        super.onResume()
        onPageShown()
    }

    override fun onPause() {
        super.onPause()
        onPageHidden()
    }

    override fun showLoading() {
        super.showLoading()
        onLoadingChanged(true)
    }

    override fun hideLoading() {
        super.hideLoading()
        onLoadingChanged(false)
    }

    open fun onPageShown() {}

    open fun onPageHidden() {}

    open fun onLoadingChanged(isLoading: Boolean) {}
}
