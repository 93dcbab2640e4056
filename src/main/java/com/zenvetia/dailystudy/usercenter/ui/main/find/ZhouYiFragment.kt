/*
 * Shows the prime post list with a ZhouYiHeaderView added as an extra header. The header's sku id
 * comes from the parcelable passed to newInstance. Each resume asks the header to reload today's
 * luck.
 */
package com.zenvetia.dailystudy.usercenter.ui.main.find

import android.os.Bundle
import com.zenvetia.calligraphy.ui.bbs.home.homeprime.HomePrimePostFragment
import com.zenvetia.calligraphy.ui.bbs.home.homeprime.SortTabDataObject

class ZhouYiFragment : HomePrimePostFragment() {
    companion object {
        fun newInstance(sort: SortTabDataObject): ZhouYiFragment {
            val args = Bundle().apply {
                putParcelable("bundleDataExt", sort)
            }
            return ZhouYiFragment().apply {
                arguments = args
            }
        }
    }

    /**
     * Uses the same key that newInstance writes. If the fragment was built without newInstance
     * this is null, and the header's skuId falls back to 0.
     */
    private val sortTab by lazy { arguments?.getParcelable<SortTabDataObject>("bundleDataExt") }

    private var headerView: ZhouYiHeaderView? = null

    /**
     * The header goes in after the parent's own headers, so it is listed below them.
     */
    override fun addExtraHeaders() {
        super.addExtraHeaders()
        ZhouYiHeaderView(this).also {
            headerView = it
            it.skuId = sortTab?.skuId ?: 0
            workerAdapter.addHeaderView(it)
        }

    }

    override fun onResume() {
        super.onResume()
        // Refreshing on every resume recomputes the current date, so the card follows the day
        // change after the app returns to the foreground.
        headerView?.getTodayLuckInfo()
    }
}
