/*
 * Shows a license image, loaded from the URL passed in the intent, and titles the action bar by
 * the licenseType extra. readIntent must run before loadLicenseImage, because the title depends on
 * licenseType.
 */
package com.zenvetia.dailystudy.usercenter.ui.setting

import android.os.Bundle
import com.zenvetia.appblogic.R
import com.zenvetia.appblogic.databinding.ActivityLisenceBinding
import com.zenvetia.core.ui.base.BaseActivity

/**
 * 证件展示activity
 */
class LicenseActivity : BaseActivity() {

    private lateinit var binding: ActivityLisenceBinding

    private var licenseType = -1

    companion object {
        private const val EXTRA_LICENSE_TYPE = "licenseType"
        private const val EXTRA_URL = "url"
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        binding = ActivityLisenceBinding.inflate(layoutInflater)
        setContentView(binding.root)

        super.onCreate(savedInstanceState)
        readIntent()
        loadLicenseImage()
    }

    private fun readIntent() {
        // Stays -1 when the extra is absent, which matches no branch below.
        licenseType = intent.getIntExtra(EXTRA_LICENSE_TYPE, -1)
    }

    private fun loadLicenseImage() {
        val url = intent.getStringExtra(EXTRA_URL)
        // The URL string is passed straight to setImageURI, so a missing extra passes null.
        binding.licenseImage.setImageURI(url)
        // Any type other than 0, 1 or 2 keeps whatever title the base activity set.
        when (licenseType) {
            0 -> setActionBarTitle(getString(R.string.usercenter_business_license))
            1 -> setActionBarTitle(getString(R.string.usercenter_net_license))
            2 -> setActionBarTitle(getString(R.string.usercenter_vaule_add_license))
        }
    }
}
