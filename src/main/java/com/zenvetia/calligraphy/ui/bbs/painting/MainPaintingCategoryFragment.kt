/*
 * Shows a two-tab pager whose pages both receive this fragment's view model, so they share its
 * state. onCreateView inflates the binding, and onViewCreated then attaches the pager adapter,
 * links the tabs, starts loading data and wires the search bar, logging statistics events for the
 * page view and search taps.
 */
package com.zenvetia.calligraphy.ui.bbs.painting

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import androidx.fragment.app.viewModels
import com.zenvetia.core.ui.base.BaseFragment
import com.zenvetia.calligraphy.ui.bbs.createViewModelFactory
import com.zenvetia.calligraphy.utils.StatisticsHelper
import com.zenvetia.module.bbs.databinding.ActivityPaintingCategoryBinding

/**
 * Hosts the painting category and painting author pages in tabs.
 */
class MainPaintingCategoryFragment : BaseFragment() {
    /**
     * Set in onCreateView, so it is only usable from that call on.
     */
    private lateinit var binding: ActivityPaintingCategoryBinding

    /**
     * Scoped to this fragment, so both tab pages get the same instance.
     */
    private val viewModel by viewModels<PaintingCategoryViewModel>{createViewModelFactory()}

    companion object {
        fun createFragment() = MainPaintingCategoryFragment()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = ActivityPaintingCategoryBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The child manager ties the pages to this fragment's lifecycle.
        binding.viewPager.adapter = CategoryPageAdapter(childFragmentManager)
        binding.tabLayout.setupWithViewPager(binding.viewPager)

        // Runs again whenever the view is recreated.
        viewModel.loadData()
        binding.searchBar.setOnClickListener {
            startActivity(PaintingSearchInputActivity.createIntent(requireContext(), keyword = ""))
            StatisticsHelper.logEvent("click_hp_input", "typepage")
        }
        StatisticsHelper.logEvent("typepage_show", "typepage")
    }

    /**
     * With this behavior, only the visible page is resumed and the other is kept at most started.
     */
    inner class CategoryPageAdapter(fragmentManager: FragmentManager) : FragmentPagerAdapter(fragmentManager, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {

        override fun getItem(position: Int): Fragment {
            // Position 0 gives the category page and any other position gives the author page.
            return if (position == 0) PaintingCategoryFragment.create(viewModel) else PaintingAuthorFragment.newInstance(viewModel)
        }

        /**
         * Must stay in step with the branches in getItem.
         */
        override fun getCount() = 2

        override fun getPageTitle(position: Int): CharSequence? {
            return if (position == 0) "" else ""
        }
    }
}
