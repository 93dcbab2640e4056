package com.zenvetia.dailystudy.usercenter.launching

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.DialogFragment
import app.util.AccountUtils
import com.zenvetia.calligraphy.utils.ActivityNavigator
import com.zenvetia.dailystudy.BaseApplication
import com.zenvetia.dailystudy.DownloadDialogCallback
import com.zenvetia.dailystudy.PrivacyAgreementDialog
import com.zenvetia.dailystudy.router.mipushservice.MobInitService
import router.ARouterHolder

/**
 * The launcher. On the first run it asks for consent to the agreements; once given, it starts the
 * deferred SDKs and opens the home page (a visitor signs in from there), loading a visitor key first
 * where there is none. Refusing closes the app.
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
        // the consent is the privacy grant MobTech asks for
        (ARouterHolder.getInstance().build("/lapp/mobinit").navigation(this) as? MobInitService)?.submitPrivacyPolicy()
        openNext()
    }

    /**
     * The dialog's refuse button.
     */
    override fun onDialogDismissed(dialog: DialogFragment) {
        finish()
    }

    private fun openNext() {
        // a visitor key for the requests of a user not signed in, when there is none yet
        VisitorIdLoader(applicationContext)
        startActivity(ActivityNavigator.createHomeIntent(this))
        finish()
    }
}
