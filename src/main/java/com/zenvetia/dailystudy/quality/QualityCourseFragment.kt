/*
 * Shows the course-center tab as a view pager with one page per SKU configuration, plus a tab row.
 * The view model is scoped to the host activity. First it is asked to load cached SKU configs, and
 * then its LiveData is observed. Each new list replaces the pager's pages, rebuilds the tabs, and
 * hides the tab row when there is at most one SKU. Tapping a tab stores that SKU in the preference
 * cache. Every resume records a page-view statistic.
 */
package com.zenvetia.dailystudy.quality

import android.os.Bundle
import android.view.View
import androidx.lifecycle.ViewModelProvider
import app.storage.CacheInfoStore
import com.zenvetia.appblogic.R
import com.zenvetia.appblogic.databinding.QualityCourseFragmentBinding
import com.zenvetia.calligraphy.customtab.CustomTabHelper
import com.zenvetia.calligraphy.customtab.QualitySkuConfigEntity
import com.zenvetia.calligraphy.ui.bbs.advertise.AdvertiseViewModel
import com.zenvetia.calligraphy.utils.StatisticsHelper
import com.zenvetia.dailystudy.HomeTabFragment
import listener.OnSkuTagClickListener
import app.util.UserPrefKeys
import app.binding.FragmentViewBindingDelegate

class QualityCourseFragment : HomeTabFragment(R.layout.quality_course_fragment) {

    /**
     * Uses the activity as the ViewModelProvider owner, so other fragments in the same activity
     * get the same instance.
     */
    private val viewModelDelegate = lazy { ViewModelProvider(requireActivity()).get(QualityCourseViewModel::class.java) }
    val viewModel by viewModelDelegate
    private val viewBindingDelegate = FragmentViewBindingDelegate(QualityCourseFragmentBinding::class.java, this)
    private val mViewBinding by viewBindingDelegate
    private var skuAdapter: QualitySkuVpAdapter? = null

    init {
        // Runs when the fragment is constructed, before any view exists.
        AdvertiseViewModel.getOrCreate()
    }

    companion object {
        fun newInstance() = QualityCourseFragment()
    }

    private fun initViewPager() {
        skuAdapter = QualitySkuVpAdapter(childFragmentManager)
        mViewBinding.viewPager.adapter = skuAdapter
        // Keeps up to three pages on each side of the current one alive instead of destroying
        // them.
        mViewBinding.viewPager.offscreenPageLimit = 3
        // Called before observing, but the LiveData still delivers its latest value once the
        // observer is active.
        viewModel.loadCachedSkuConfigs()
        // Tied to viewLifecycleOwner, so the observer is removed when the view is destroyed and is
        // not duplicated when the view is recreated.
        viewModel.skuConfigs.observe(viewLifecycleOwner) { list ->
            list?.let { updateSkuTabs(it) }
        }
    }

    private fun updateSkuTabs(list: List<QualitySkuConfigEntity>) {
        // An empty list or a single SKU hides the tab row; two or more show it.
        if (list.size <= 1) {
            mViewBinding.tabLayout.visibility = View.GONE
        } else {
            mViewBinding.tabLayout.visibility = View.VISIBLE
        }
        skuAdapter?.replaceSkus(list)
        CustomTabHelper.setupTabs(requireContext(), mViewBinding.tabLayout, mViewBinding.viewPager, list, object : OnSkuTagClickListener {
            override fun onTagClick(tag: QualitySkuConfigEntity) {
                // Stores the tapped SKU under the learn-label key so it can be read back from the
                // cache later.
                CacheInfoStore.putObject(UserPrefKeys.LEARN_LABEL_SKU, tag)
            }
        })
    }

    override fun onResume() {
        super.onResume()
        // Fires on every resume, not only the first display.
        StatisticsHelper.trackPage(
            "course_center_page",
            "course_center_page"
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initViewPager()
    }
}
