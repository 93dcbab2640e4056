/*
 * Hosts a two-tab header over a ViewPager2 with swiping turned off, so pages change only through
 * the tab handlers. newInstance puts the starting page and a back-button flag into the arguments.
 * onViewCreated reads them after the binding exists, installs the pager adapter, wires the header
 * clicks, and then fires one tab's click to set both the pager position and the tab styling. Each
 * tab handler rewrites all four text styles, so exactly one tab is highlighted after any click.
 */
package com.zenvetia.calligraphy.ui.bbs.home

import android.graphics.Color
import android.graphics.Typeface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.zenvetia.calligraphy.ui.bbs.home.homefocus.HomeFocusFragment
import com.zenvetia.module.bbs.databinding.FragmentHomeDiscoveryBinding

class HomeDiscoveryFragment : Fragment() {

    companion object {
        /**
         * Use this factory rather than the constructor, because onViewCreated casts the page
         * argument to a non-null HomeDiscoveryPage and reads both keys.
         */
        fun newInstance(
            showPage: HomeDiscoveryPage,
            showBack: Boolean
        ): HomeDiscoveryFragment {
            return HomeDiscoveryFragment().apply {
                arguments = Bundle().apply {
                    putSerializable(ARG_INITIAL_SHOW_PAGE, showPage)
                    putBoolean(ARG_SHOW_BACK, showBack)
                }
            }
        }

        private const val ARG_INITIAL_SHOW_PAGE = "bundleDataExt"
        private const val ARG_SHOW_BACK = "bundleDataExt1"
    }

    private lateinit var binding: FragmentHomeDiscoveryBinding
    private lateinit var pagerAdapter: FragmentStateAdapter

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentHomeDiscoveryBinding.inflate(inflater, container, false)
        return binding.root
    }

    // Overrides
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Reads the same key as ARG_INITIAL_SHOW_PAGE, and the cast to a non-null type throws if
        // the argument is absent.
        val showPage = arguments?.getSerializable("bundleDataExt") as HomeDiscoveryPage
        initPagerAdapter(showPage)

        binding.viewPager.adapter = pagerAdapter
        binding.viewPager.isUserInputEnabled = false // Avoid flip Page by gesture.

        //<editor-fold desc="header">
        binding.header.secondTab.setOnClickListener(::onSecondTabClick)

        binding.header.firstTab.setOnClickListener(::onFirstTabClick)

        //</editor-fold>

        // The prime pages open on the first tab, any other page on the second.
        if (requireArguments().getSerializable(ARG_INITIAL_SHOW_PAGE) in arrayOf(
                HomeDiscoveryPage.PRIME_PAGE_ALL,
                HomeDiscoveryPage.PRIME_PAGE_PAINT,
                HomeDiscoveryPage.PRIME_PAGE_AUDIO,
            )
        ) {
            // performClick runs onFirstTabClick, so page 0 and the first tab's highlight are set
            // by the same code a user tap would run.
            binding.header.firstTab.performClick()
        } else {
            binding.header.secondTab.performClick()
        }

        if (requireArguments().getBoolean(ARG_SHOW_BACK)) {
            binding.header.backButton.visibility = View.VISIBLE
        } else {
            binding.header.backButton.visibility = View.GONE
        }

        binding.header.backButton.setOnClickListener(::onBackClick)
    }

    // Private
    private fun initPagerAdapter(page: HomeDiscoveryPage) {
        // There are two pages and createFragment ignores position, so each page is a new
        // HomeFocusFragment, which matches FragmentStateAdapter's need for a fresh instance on
        // every call.
        pagerAdapter = object : FragmentStateAdapter(childFragmentManager, lifecycle) {
            override fun getItemCount(): Int = 2
            override fun createFragment(position: Int): Fragment = createFocusFragment()
        }
    }

    /**
     * Moves to page 1 and gives the second tab the accent color in bold, while resetting the first
     * tab to black regular text.
     */
    private fun onSecondTabClick(view: View) {
        binding.viewPager.setCurrentItem(1)
        binding.header.secondTabText.setTextColor(Color.parseColor("#FF4C38"))
        binding.header.secondTabText.setTypeface(Typeface.DEFAULT_BOLD)
        binding.header.firstTabText.setTextColor(Color.parseColor("#000000"))
        binding.header.firstTabText.setTypeface(Typeface.DEFAULT)
    }

    private fun onFirstTabClick(view: View) {
        binding.viewPager.setCurrentItem(0)
        binding.header.secondTabText.setTextColor(Color.parseColor("#000000"))
        binding.header.secondTabText.setTypeface(Typeface.DEFAULT)
        binding.header.firstTabText.setTextColor(Color.parseColor("#FF4C38"))
        binding.header.firstTabText.setTypeface(Typeface.DEFAULT_BOLD)
    }

    private fun onBackClick(view: View) {
        // Hands back navigation to the hosting activity.
        this.requireActivity().onBackPressed()
    }

    fun createFocusFragment(): HomeFocusFragment = HomeFocusFragment()
}
