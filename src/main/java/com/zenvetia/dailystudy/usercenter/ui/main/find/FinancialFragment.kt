/*
 * Extends the home post list with an investment header placed above the posts. addExtraHeaders
 * builds the header from the current sort tab and registers it with the adapter. refresh reloads
 * the header alongside the list, so refresh must not run before addExtraHeaders, or the lateinit
 * header is still unset.
 */
package com.zenvetia.dailystudy.usercenter.ui.main.find

import android.os.Bundle
import com.zenvetia.calligraphy.ui.bbs.home.homeprime.HomePrimePostFragment
import com.zenvetia.calligraphy.ui.bbs.home.homeprime.SortTabDataObject
import com.zenvetia.calligraphy.ui.bbs.page.PageViewModel

class FinancialFragment : HomePrimePostFragment() {

    private lateinit var investmentHeader: InvestmentHeader

    override fun refresh(viewModel: PageViewModel) {
        super.refresh(viewModel)
        investmentHeader.getData()
    }

    override fun addExtraHeaders() {
        super.addExtraHeaders()
        investmentHeader = InvestmentHeader(requireContext(), viewModel.sortTab.value)
        workerAdapter.addHeaderView(investmentHeader)
    }

    companion object ArgsFactory {
        fun newInstance(sort: SortTabDataObject): FinancialFragment {
            val args = Bundle()
            // The sort tab travels as a Parcelable under the bundleDataExt key.
            args.putParcelable("bundleDataExt", sort)
            val fragment = FinancialFragment()
            fragment.arguments = args
            return fragment
        }
    }
}
