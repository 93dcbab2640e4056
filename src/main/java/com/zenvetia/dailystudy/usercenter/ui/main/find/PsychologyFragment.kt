/*
 * Builds a post list screen on HomePrimePostFragment that puts a PsychologyHeaderView above the
 * posts. The header's sku id comes from the SortTabDataObject that newInstance stores in the
 * arguments under "bundleDataExt".
 */
package com.zenvetia.dailystudy.usercenter.ui.main.find

import android.os.Bundle
import com.zenvetia.calligraphy.ui.bbs.home.homeprime.HomePrimePostFragment
import com.zenvetia.calligraphy.ui.bbs.home.homeprime.SortTabDataObject
import com.zenvetia.calligraphy.utils.StatisticsHelper

class PsychologyFragment : HomePrimePostFragment() {

    /**
     * Read lazily from the arguments, so it must not be touched before they are set; a missing
     * bundle or key yields null.
     */
    private val sortLazy = lazy { arguments?.getParcelable<SortTabDataObject>("bundleDataExt") }
    private val sortData by sortLazy
    private var headerView: PsychologyHeaderView? = null

    override fun addExtraHeaders() {
        super.addExtraHeaders()
        headerView = PsychologyHeaderView(requireContext()).apply {
            // With no sort data the header gets sku id 0.
            skuId = sortData?.skuId ?: 0
        }
        // headerView was assigned just above, so the non-null assertion holds here.
        workerAdapter.addHeaderView(headerView!!)
    }

    override fun onResume() {
        super.onResume()
        StatisticsHelper.trackEvent("nutritionpage", "discovery_nutritionpage")
        // headerView stays null until addExtraHeaders has run, and the safe call then skips the
        // redraw.
        headerView?.adapter?.notifyDataSetChanged()
    }

    companion object Factory {

        fun newInstance(sort: SortTabDataObject): PsychologyFragment {
            // Uses the same key that sortLazy reads back.
            val args = Bundle().apply { putParcelable("bundleDataExt", sort) }
            val fragment = PsychologyFragment()
            fragment.arguments = args
            return fragment
        }

    }
}
