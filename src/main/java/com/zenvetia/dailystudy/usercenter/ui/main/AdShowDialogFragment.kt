/*
 * Base class for login-gated fragments that can pop up an advertisement dialog. A subclass opts in
 * by returning a placement from getAdvertiseData, and onResume then starts the AdDialogHelper.
 * loadSlots turns the placement into at most one AdItem. onShowAd displays it only when the host
 * activity names this fragment as its host.
 */
package com.zenvetia.dailystudy.usercenter.ui.main

import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import com.zenvetia.calligraphy.base.BaseNeedLoginFragment
import com.zenvetia.calligraphy.base.ad.AdDialogFragment
import com.zenvetia.calligraphy.base.ad.AdDialogHelper
import com.zenvetia.calligraphy.base.ad.AdDialogListener
import com.zenvetia.calligraphy.base.ad.AdItem
import com.zenvetia.calligraphy.ui.bbs.advertise.AdAppPlacement
import com.zenvetia.calligraphy.utils.DialogUtils

abstract class AdShowDialogFragment : BaseNeedLoginFragment, AdDialogListener {

    val adManager by lazy {
        AdDialogHelper(this, lifecycleScope)
    }

    constructor(layoutId: Int) : super(layoutId)

    constructor() : super()

    open fun getAdvertiseData(): AdAppPlacement? {
        return null
    }

    /**
     * Returns an empty list when there is no placement or the fetch yields nothing; the dialog's
     * close callback hands control back to finishOneTimeAdDialog.
     */
    override suspend fun loadSlots(): List<AdItem> {
        val list = mutableListOf<AdItem>()
        getAdvertiseData()?.let {
            adManager.fetchAdData(it, "-1")?.let { advertise ->
                list.add(
                    AdItem(
                        AdDialogFragment.newInstance(advertise)
                        {
                            adManager.finishOneTimeAdDialog(it)
                        },
                        1
                    )
                )
            }
        } ?: return list
        return list
    }

    override fun onShowAd(nextAdItem: AdItem?) {
        // Nothing is shown, and both helpers are reset instead, if there is no next item, if the
        // activity is not an AdDialogListener, or if the activity names another fragment as its
        // host.
        if (nextAdItem != null && activity is AdDialogListener && (activity as AdDialogListener).getHostFragment() == this) {
            DialogUtils.show(
                nextAdItem.dialogFragment,
                childFragmentManager,
                "adDialogTabFragment"
            )
        } else {
            // The activity's helper must be cleared as well, because onResume checks its
            // isHandling flag before starting this fragment's helper.
            adManager.clearHandling()
            (activity as? AdDialogListener)?.getAdHelper()?.clearHandling()
        }
    }

    open fun hasAdvertise(): Boolean {
        return getAdvertiseData() != null
    }

    override fun getHostFragment(): Fragment? {
        return super<AdDialogListener>.getHostFragment()
    }

    override fun getAdHelper(): AdDialogHelper {
        return adManager
    }

    override fun onResume() {
        super.onResume()
        if (hasAdvertise()) {
            if (activity is AdDialogListener) {
                // the host activity's own ad queue takes precedence while it is busy
                if (!(activity as AdDialogListener).getAdHelper().isHandling()) {
                    adManager.start()
                }
            } else {
                adManager.start()
            }
        }
    }
}
