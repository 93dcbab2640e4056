/*
 * Hosts a HomeDiscoveryFragment on the page the caller chooses. createIntent stores the
 * HomeDiscoveryPage under "bundleDataExt". onCreate reads it back, casts it and adds the fragment
 * into the R.id.main container.
 */
package com.zenvetia.calligraphy.ui.bbs.fakemain

import android.content.Context
import android.content.Intent
import android.os.Bundle

import com.zenvetia.core.ui.base.BaseActivity
import com.zenvetia.calligraphy.ui.bbs.home.HomeDiscoveryFragment
import com.zenvetia.calligraphy.ui.bbs.home.HomeDiscoveryPage
import com.zenvetia.module.bbs.R

class HomeDiscoveryActivity : BaseActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        setContentView(R.layout.activity_home_discovery)
        super.onCreate(savedInstanceState)
        // The cast throws if the extra is missing or of another type, so the activity must be
        // started through createIntent.
        val showPage = getIntent().getSerializableExtra("bundleDataExt") as HomeDiscoveryPage
        supportFragmentManager.beginTransaction()
            .add(R.id.main, HomeDiscoveryFragment.newInstance(showPage, true), "")
            .commit()
    }

    companion object {
        fun createIntent(context: Context, showPage: HomeDiscoveryPage): Intent {
            val intent = Intent()
            // This uses the Serializable overload, matching getSerializableExtra on the reading
            // side.
            intent.putExtra("bundleDataExt", showPage)
            intent.setClass(context, HomeDiscoveryActivity::class.java)
            return intent
        }
    }
}
