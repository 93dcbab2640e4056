/*
 * Post-list fragment that adds a PaintingHeader above the inherited list. newInstance stores the
 * tab data under "bundleDataExt", the same key NutritionFragment reads.
 */
package com.zenvetia.dailystudy.usercenter.ui.main.find

import android.os.Bundle
import com.zenvetia.calligraphy.ui.bbs.home.homeprime.HomePrimePostFragment
import com.zenvetia.calligraphy.ui.bbs.home.homeprime.SortTabDataObject

class PaintingFragment : HomePrimePostFragment() {


    override fun addExtraHeaders() {
        super.addExtraHeaders()
        // A fresh header is built on each call, using the fragment's context.
        workerAdapter.addHeaderView(PaintingHeader(requireContext()))
    }

    override fun onResume() {
        super.onResume()
    }


    companion object PaintingFragmentFactory {


        fun newInstance(sort: SortTabDataObject): PaintingFragment {
            val bundle = Bundle()
            bundle.putParcelable("bundleDataExt", sort)
            val fragment = PaintingFragment()
            fragment.arguments = bundle
            return fragment
        }
    }
}
