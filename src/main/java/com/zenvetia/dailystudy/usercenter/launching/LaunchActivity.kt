package com.zenvetia.dailystudy.usercenter.launching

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
 * deferred SDKs and opens the home page (a visitor signs in from there). Refusing closes the app.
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
        startActivity(ActivityNavigator.createHomeIntent(this))
        finish()
    }
}
