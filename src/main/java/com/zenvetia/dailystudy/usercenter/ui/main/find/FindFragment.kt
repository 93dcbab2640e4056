/*
 * Shows a tab strip and view pager of sorted content tabs with a publish button, and adds a
 * course-recommendation dialog to the ad slots. On every resume the view model is asked for the
 * page config. Each emission of the sort-tab LiveData, observed against the view lifecycle,
 * replaces the pager adapter, and that adapter picks a page fragment for each tab from its skuId.
 * The binding exists only between onCreateView and onDestroyView, so touching it outside that
 * window throws. selectTabBySkuId reads the last emitted tab list, so it does nothing until tabs
 * have arrived.
 */
package com.zenvetia.dailystudy.usercenter.ui.main.find

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import cache.MemoryCache
import com.zenvetia.appblogic.databinding.FindFragmentBinding
import com.zenvetia.calligraphy.base.BrandProvider
import com.zenvetia.calligraphy.base.ad.AdItem
import com.zenvetia.calligraphy.ui.bbs.advertise.AdAppPlacement
import com.zenvetia.calligraphy.ui.bbs.advertise.AdvertiseViewModel
import com.zenvetia.calligraphy.ui.bbs.home.homefocus.HomeFocusFragment
import com.zenvetia.calligraphy.ui.bbs.home.homeprime.HomePrimePostFragment
import com.zenvetia.calligraphy.ui.bbs.home.homeprime.SortTabDataObject
import com.zenvetia.calligraphy.ui.bbs.send.ChooseSendTypeDialog
import com.zenvetia.calligraphy.ui.bbs.send.SendInfoActivity
import com.zenvetia.calligraphy.ui.bbs.send.SendTopicActivity
import com.zenvetia.calligraphy.utils.StatisticsHelper
import com.zenvetia.dailystudy.AgreementCallback
import com.zenvetia.dailystudy.HomeTabFragment
import com.zenvetia.dailystudy.quality.CourseRecommendDialog
import com.zenvetia.dailystudy.usercenter.ui.learn.LearnMainActivity
import com.zenvetia.dailystudy.usercenter.ui.main.find.viewmodel.FindPageViewModel
import app.util.AppInitHelper
import app.util.ToastUtils
import util.captureView

class FindFragment : HomeTabFragment() {

    /**
     * Created on first use and scoped to this fragment as the ViewModelStoreOwner, so it outlives
     * a recreated view.
     */
    private val viewModel by lazy {
        ViewModelProvider(this).get(FindPageViewModel::class.java)
    }

    /**
     * Obtained when the fragment is constructed, not lazily; only loadSlots uses it.
     */
    private val advertiseViewModel = AdvertiseViewModel.getOrCreate()

    private var _binding: FindFragmentBinding? = null

    /**
     * Non-null view of _binding; it throws NullPointerException before onCreateView or after
     * onDestroyView.
     */
    private val binding get() = _binding!!

    companion object {
        fun newInstance() = FindFragment()
    }

    private fun observeSortTabs() {
        val observer = Observer<List<SortTabDataObject>?> {
            updateTabs(it)
        }
        // Bound to viewLifecycleOwner, so the observer is removed with the view and never writes
        // to a cleared binding.
        viewModel.getSortTabs().observe(viewLifecycleOwner, observer)
    }

    /**
     * A non-empty list replaces the whole adapter. A null or empty list keeps the current pages
     * and only shows a failure toast.
     */
    private fun updateTabs(list: List<SortTabDataObject>?) {
        if (!list.isNullOrEmpty()) {
            // A single tab hides the strip: one tab gives GONE, two or more give VISIBLE.
            binding.tabLayout.visibility = if (list.size > 1) View.VISIBLE else View.GONE
            binding.viewPager.adapter = FindPagerAdapter(childFragmentManager, list)
            with(binding) {
                tabLayout.setupWithViewPager(viewPager)
                // Keeps every page alive off screen. For example, five tabs keep all five
                // fragments created, so switching tabs does not recreate them.
                viewPager.offscreenPageLimit = list.size
                // Uses the first tab flagged checked == 1. If no tab is flagged, the pager stays
                // on its default page.
                val checkIndex = list.indexOfFirst {
                    it.checked == 1
                }
                if (checkIndex >= 0) {
                    viewPager.currentItem = checkIndex
                }
            }
        } else {
            ToastUtils.showText(requireContext(), "获取失败，请重试~")
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        _binding = FindFragmentBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    override fun onResume() {
        super.onResume()
        // Runs on each resume, not only the first, so returning to the screen triggers another
        // config request.
        viewModel.getFindPageConfig()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        observeSortTabs()
        binding.publishButton.setOnClickListener { onPublishClick(it) }
        // Logged once per view creation, not per resume.
        StatisticsHelper.onEvent("homepage_fabu_show", "homepage")
    }

    private fun onPublishClick(clickedView: View) {
        // A true result consumes the click, so no screenshot is taken and no dialog is shown.
        if (AppInitHelper.initIfAllowed(requireContext())) {
            return
        }
        val activity = requireActivity()
        val view = activity.window.decorView
        // The window is captured before the dialog is shown, so the bitmap does not include the
        // dialog. It is cached under back_pic_key with 60 as the third argument.
        val bitmap = view.captureView()
        MemoryCache.getInstance().put("back_pic_key", bitmap, 60)
        val sendDialog = ChooseSendTypeDialog()
        // The four callbacks are set only when the host activity implements AgreementCallback.
        // Otherwise the dialog is shown with none of them assigned.
        if (activity is AgreementCallback) {
            sendDialog.infoCallback = {
                startActivity(Intent().setClass(requireContext(), SendInfoActivity::class.java))
                StatisticsHelper.onEvent("homepage_fabu_wenzhang_click", "homepage")
            }
            // When learning is enabled, this opens LearnMainActivity with 0. Otherwise it calls
            // the activity's onAgree. The trial callback below mirrors this with 1 and onDisagree.
            sendDialog.normalCallback = {
                if (BrandProvider.isLearnEnabled()) {
                    startActivity(LearnMainActivity.newIntent(requireContext(), 0))
                } else {
                    activity.onAgree()
                }
                StatisticsHelper.onEvent("homepage_fabu_zhengke_click", "homepage")
            }
            sendDialog.trialCallback = {
                if (BrandProvider.isLearnEnabled()) {
                    startActivity(LearnMainActivity.newIntent(requireContext(), 1))
                } else {
                    activity.onDisagree()
                }
                StatisticsHelper.onEvent("homepage_fabu_tiyanke_click", "homepage")
            }
            sendDialog.topicCallback = {
                startActivity(Intent().setClass(requireContext(), SendTopicActivity::class.java))
            }
        }
        sendDialog.show(childFragmentManager, "ChooseSendTypeDialog")
        StatisticsHelper.onEvent("homepage_fabu_click", "homepage")
    }

    /**
     * Inner, so it can reach the fragment. BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT resumes only the
     * visible page, while the others stay started.
     */
    inner class FindPagerAdapter(
        fragmentManager: FragmentManager, private val tabList: List<SortTabDataObject>
    ) : FragmentPagerAdapter(fragmentManager, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {

        /**
         * Counts tabs whose skuId is neither -1 nor 0, so null ids are counted. For example,
         * skuIds [null, -1, 2, 24, 15] give 4 and return true.
         */
        fun hasEnoughRecommendTabs(): Boolean {
            val list = tabList.filter {
                !(it.skuId == -1 || it.skuId == 0)
            }
            return list.size >= 4
        }

        override fun getCount() = tabList.size

        // Pages are keyed by position and skuId, so a tab whose id changes gets a new fragment.
        override fun getItemId(position: Int): Long {
            val skuId = tabList[position].skuId ?: Int.MIN_VALUE
            // The upper 32 bits hold skuId and the lower 32 bits hold position. For example, skuId
            // 2 at position 3 gives 8589934595. A negative skuId, including the Int.MIN_VALUE used
            // for null, sets the top bit.
            return (skuId.toLong() shl 32) or position.toLong()
        }

        override fun getItem(position: Int): Fragment {
            val skuId = tabList[position].skuId
            // -1 gives the focus page and null gives the recommend page. The listed ids get their
            // own fragments, and every other id, 0 included, falls to HomePrimePostFragment.
            return when (skuId) {
                -1 -> {
                    HomeFocusFragment()
                }

                null -> {
                    RecommendFragment.newInstance(
                        tabList[position], hasEnoughRecommendTabs()
                    )
                }

                2 -> {
                    FinancialFragment.newInstance(tabList[position])
                }

                24 -> {
                    NutritionFragment.newInstance(tabList[position])
                }

                15 -> {
                    PaintingFragment.newInstance(tabList[position])
                }

                12 -> {
                    PsychologyFragment.newInstance(tabList[position])
                }

                21 -> {
                    ZhouYiFragment.newInstance(tabList[position])
                }

                else -> {
                    HomePrimePostFragment.newInstance(tabList[position])
                }
            }
        }

        override fun getPageTitle(position: Int): CharSequence {
            // A null name gives an empty title instead of failing.
            return tabList[position].skuName ?: ""
        }
    }

    fun selectTabBySkuId(skuId: Int) {
        val tabs = viewModel.getSortTabs().value
        if (tabs.isNullOrEmpty()) return
        val index = tabs.indexOfFirst { it.skuId == skuId }
        // Falls back to index 1 when no tab has the given skuId.
        binding.viewPager.setCurrentItem(if (index > -1) index else 1)
    }

    override suspend fun loadSlots(): List<AdItem> {
        // Appends at most one course dialog after the parent's slots. A null or empty ad list, or
        // an empty course result, returns the parent's list unchanged.
        val list = super.loadSlots() as MutableList<AdItem>
        val courseId = "-1"
        val courseAdData = advertiseViewModel.getAdvertiseListReq(
            AdAppPlacement.AD_APP_OPEN_SHOW_COURSE,
            courseId
        ) ?: return list
        if (courseAdData.isEmpty()) return list
        val courseList = viewModel.getCourseRecommend(courseAdData)
        if (!courseList.isNullOrEmpty()) {
            val dialog = CourseRecommendDialog.newInstance(ArrayList(courseList)) {
                adManager.finishOneTimeAdDialog(it)
            }
            // The dialog is wrapped with 1 as the second AdItem argument.
            list.add(AdItem(dialog, 1))
        }
        return list
    }
}
