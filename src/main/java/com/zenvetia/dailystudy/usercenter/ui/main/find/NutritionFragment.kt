/*
 * Post-list fragment that adds a NutritionHeaderView above the inherited list. It gives the header
 * the skuId from the SortTabDataObject that newInstance stored in its arguments.
 */
package com.zenvetia.dailystudy.usercenter.ui.main.find

import android.os.Bundle
import com.zenvetia.calligraphy.ui.bbs.home.homeprime.HomePrimePostFragment
import com.zenvetia.calligraphy.ui.bbs.home.homeprime.SortTabDataObject
import com.zenvetia.calligraphy.utils.StatisticsHelper

class NutritionFragment : HomePrimePostFragment() {
    /**
     * Read lazily, so the arguments are only touched on first use. The value is null when the
     * bundle lacks the entry.
     */
    private val sortTabLazy = lazy { arguments?.getParcelable<SortTabDataObject>("bundleDataExt") }
    private val sortTabData: SortTabDataObject? by sortTabLazy

    private var headerView: NutritionHeaderView? = null


    override fun addExtraHeaders() {
        super.addExtraHeaders()
        headerView = NutritionHeaderView(requireContext())
        // A missing tab object gives skuId 0.
        headerView?.skuId = sortTabData?.skuId ?: 0
        workerAdapter.addHeaderView(headerView!!)
    }

    override fun onResume() {
        super.onResume()
        StatisticsHelper.logEvent("nutritionpage", "discovery_nutritionpage")
        // Rebinds the buttons so their badges reflect flags changed while another screen was open.
        headerView?.adapter?.notifyDataSetChanged()
    }

    companion object NutritionFragmentFactory {

        fun newInstance(sort: SortTabDataObject): NutritionFragment {
            val bundle = Bundle()
            bundle.putParcelable("bundleDataExt", sort)
            val fragment = NutritionFragment()
            fragment.arguments = bundle
            return fragment
        }
    }
}
