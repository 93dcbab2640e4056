package com.zenvetia.dailystudy.usercenter.launching

import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.DialogFragment
import app.util.AccountUtils
import com.zenvetia.calligraphy.utils.ActivityNavigator
import com.zenvetia.dailystudy.BaseApplication
import com.zenvetia.dailystudy.DownloadDialogCallback
import com.zenvetia.dailystudy.PrivacyAgreementDialog

/**
 * The launcher. On the first run it asks for consent to the agreements; once given, it starts the
 * deferred SDKs and opens the home page for a signed-in user, else the sign-in page. Refusing closes
 * the app.
 */
class LaunchActivity : AppCompatActivity(), DownloadDialogCallback {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (AccountUtils.isPrivacyConfirmed(this)) {
            openNext()
        } else if (savedInstanceState == null) {
            // On a re-creation the fragment manager restores the dialog itself.
            PrivacyAgreementDialog().show(supportFragmentManager, "privacy_agreement")
        }
    }

    /**
     * The dialog's accept button.
     */
    override fun onCancel() {
        AccountUtils.setPrivacyConfirmed(this, true)
        (application as BaseApplication).initDeferredSdks()
        openNext()
    }

    /**
     * The dialog's refuse button.
     */
    override fun onDialogDismissed(dialog: DialogFragment) {
        finish()
    }

    private fun openNext() {
        val intent = if (AccountUtils.isLoggedIn(this)) {
            ActivityNavigator.createHomeIntent(this)
        } else {
            ActivityNavigator.createLoginIntent(this, Intent(), ActivityNavigator.LOGIN_TYPE_LAUNCH)
        }
        startActivity(intent)
        finish()
    }
}
