package com.zenvetia.dailystudy.usercenter.launching

import android.content.Context
import android.net.ConnectivityManager
import androidx.lifecycle.LifecycleCoroutineScope

/**
 * The screen side of LoginBasePresenter. A screen overrides the results it acts on; the others do
 * nothing.
 */
interface LoginView {
    fun getContext(): Context

    /**
     * The presenter runs the post-login config load in this scope, so it stops with the screen.
     */
    fun getLifecycleScope(): LifecycleCoroutineScope

    /**
     * Signed in; the user is stored.
     */
    fun onGoToNextStep() {}

    /**
     * The server asks for an SMS check of this phone before the sign-in.
     */
    fun onVerificationCodeRequired(phone: String) {}

    fun onLoginError(error: String?) {}

    /**
     * The SMS code was right; its token is stored for the next request.
     */
    fun onAuthSuccess() {}

    /**
     * The WeChat account has no phone bound yet.
     */
    fun onWxPhoneRequired() {}

    /**
     * true when the phone has no account yet.
     */
    fun onPhoneRegisterChecked(isNewAccount: Boolean) {}

    /**
     * The SMS code was sent.
     */
    fun onLoginCancelled() {}

    fun isNetworkConnected(): Boolean {
        val manager = getContext().getSystemService(Context.CONNECTIVITY_SERVICE) as? ConnectivityManager
        return manager?.activeNetworkInfo?.isConnected == true
    }
}
