/*
 * Shows the courses of one SKU. onViewCreated reads the SKU config that newInstance put in the
 * arguments, wires the ad banner and the list, observes the view model's allCourses, and then
 * requests data. Each request, including every pull-to-refresh, reloads the banner and asks the
 * view model for this SKU's courses. When the result arrives, the refresh spinner stops, and the
 * page either shows the empty view or hands the entity to the adapter and builds tabs.
 * TabPagerController links the tab strip to the recycler view and the app bar. Tab styling always
 * goes through styleSelectedTab and styleUnselectedTab, and clicked tabs send statistics events
 * keyed by their title.
 */
package com.zenvetia.dailystudy.quality

import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import com.google.android.material.tabs.TabLayout
import com.zenvetia.appblogic.databinding.QualityCourseSkuFragmentBinding
import com.zenvetia.appblogic.databinding.QualityCourseTabItemBinding
import com.zenvetia.calligraphy.customtab.QualitySkuConfigEntity
import com.zenvetia.calligraphy.ui.bbs.advertise.AdAppPlacement
import com.zenvetia.calligraphy.utils.StatisticsHelper
import com.zenvetia.core.ui.base.BaseFragment
import com.zenvetia.dailystudy.quality.adapter.QualityCourseAdapter
import com.zenvetia.dailystudy.quality.entity.AllQualityCourseEntity
import com.zenvetia.dailystudy.quality.view.TabPagerController
import app.ids.ColorRes
import app.ids.DrawableRes
import app.ids.LayoutIds
import coursetab.QualityTab
import app.binding.FragmentViewBindingDelegate

class QualityCourseSkuFragment: BaseFragment(LayoutIds.quality_course_sku_fragment) {
    private val viewBindingDelegate = FragmentViewBindingDelegate(
        QualityCourseSkuFragmentBinding::class.java,
        this
    )
    private val mViewBinding: QualityCourseSkuFragmentBinding by viewBindingDelegate
    /**
     * Passing this fragment as the owner scopes the view model to it, so each SKU page keeps its
     * own course data.
     */
    private val models by lazy {
        ViewModelProvider(this).get(QualityCourseViewModel::class.java)
    }

    companion object {
        /**
         * The keys bundleData and bundleDataExt must match the keys that onViewCreated reads back.
         */
        fun newInstance(
            type: QualitySkuConfigEntity,
            typePosition: Int
        ): QualityCourseSkuFragment {
            val bundle = Bundle()
            val fragment = QualityCourseSkuFragment()
            bundle.putParcelable("bundleData", type)
            bundle.putInt("bundleDataExt", typePosition)
            fragment.arguments = bundle
            return fragment
        }
    }

    /**
     * Set in onViewCreated. If the arguments lack it, courses are requested with a null id and the
     * log strings show null.
     */
    private var skuConfig: QualitySkuConfigEntity? = null
    private var adapter: QualityCourseAdapter? = null


    private fun setupAdView() {
        mViewBinding.adView.actionSign = AdBannerClickHandler
    }

    /**
     * Results do not come back as a return value. They arrive later through the allCourses
     * observer.
     */
    private fun requestSkuCourses() {
        loadAdBanner()
        "更新sku列表数据 : ${skuConfig?.name}   === ${skuConfig?.id}"
        models.loadAllQualityCourse(skuConfig?.id)
    }

    private fun setupContent() {
        adapter = QualityCourseAdapter()

        mViewBinding.qualityCourseRv.setAdapter(adapter)

        // Observing with viewLifecycleOwner ties the observer to the view, so it is dropped when
        // the view is destroyed and re-added on recreation.
        models.allCourses.observe(viewLifecycleOwner) {
            onAllCourseChanged(it)
        }

        mViewBinding.refreshLayout.setOnRefreshListener {
            requestSkuCourses()
        }
    }


    /**
     * finishRefresh runs before the branch, so the spinner stops whether or not there is data. The
     * page counts as empty only if the entity is null, or all three lists are empty and the ad
     * view has no pages. For example, empty lists with 2 ad pages still take the data branch;
     * buildTabs then gives no tabs, so initTabs returns without changes.
     */
    private fun onAllCourseChanged(it: AllQualityCourseEntity?) {
        mViewBinding.refreshLayout.finishRefresh()
        val view = mViewBinding
        val isEmpty = it == null ||
                (it.baseAdvancedCourseInfoList.isNullOrEmpty()
                        && it.basePublicCourseInfoList.isNullOrEmpty()
                        && it.baseExperienceCourseInfoList.isNullOrEmpty()
                        && view.adView.adPagerSize <= 0)
        // The null check repeats what isEmpty already covers, but Kotlin cannot smart-cast through
        // a Boolean local, so it is needed to use it as non-null.
        if (it != null && !isEmpty) {
            "tag size : ${it.tabs?.size}"
            mViewBinding.pageEmpty.root.visibility = View.GONE
            // The whole entity is replaced, so the full list is redrawn.
            adapter?.let { adapter ->
                adapter.setCourseEntity(it)
                adapter.notifyDataSetChanged()
            }
            initTabs(it.tabs)
        } else {
            "${skuConfig?.name}==${skuConfig?.id} 空页面"
            mViewBinding.pageEmpty.root.visibility = View.VISIBLE
        }
    }


    private fun loadAdBanner() {
        mViewBinding.adView.requestAd(AdAppPlacement.AD_APP_GREAT_COURSE_TOP_BANNER, "", lifecycleScope)
    }

    /**
     * requireContext throws if the fragment is detached, so this must only run while it is
     * attached, as in the tab callbacks.
     */
    fun styleSelectedTab(binding: QualityCourseTabItemBinding?) {
        binding?.apply {
            labelName.setTextColor(Color.parseColor("#FF6B00"))
            labelName.paint.isFakeBoldText = true
            labelName.background =
                requireContext().getDrawable(DrawableRes.learn_tab_selected_bg)
            labelName.textSize = 14f
        }
    }

    fun styleUnselectedTab(binding: QualityCourseTabItemBinding?) {
        binding?.apply {
            labelName.setTextColor(Color.parseColor("#999999"))
            labelName.paint.isFakeBoldText = false
            labelName.background = requireContext().getDrawable(ColorRes.transparent)
            labelName.textSize = 14f
        }
    }

    /**
     * Builds each tab's custom view from the matching QualityTab. Only index 0 is styled and
     * selected. It returns the tab's position and type to the controller; for example, the
     * advanced tab returns [2, 2].
     */
    internal class TabStyleConfigurator(
        val list: List<QualityTab>,
        val fragment: QualityCourseSkuFragment
    ) : TabPagerController.TabConfigurator {
        override fun onConfigureTab(tab: TabLayout.Tab, i: Int): IntArray {
            val item = list[i]
            val tabItem = QualityCourseTabItemBinding
                .inflate(LayoutInflater.from(fragment.requireContext()))
            tabItem.labelName.text = item.title
            if (i == 0) {
                fragment.styleSelectedTab(tabItem)
                tab.select()
            } else {
                fragment.styleUnselectedTab(tabItem)
            }
            tab.customView = tabItem.root
            return intArrayOf(item.position, item.type)
        }
    }

    /**
     * Null or empty tabs leave the strip's visibility untouched. A single tab hides the strip. Two
     * or more show it, and each call creates and attaches a new TabPagerController, which happens
     * on every non-empty data arrival.
     */
    fun initTabs(tabs : List<QualityTab>?){
        "initTabs tabsize : ${tabs?.size}"
        if (tabs.isNullOrEmpty()) {
            return
        }
        if (tabs.size <= 1) {
            mViewBinding.qualityCourseTab.visibility = View.GONE
            return
        }else{
            mViewBinding.qualityCourseTab.visibility = View.VISIBLE
        }
        "接收tab数量：${tabs.size}" //0-体验;1-公开;2-进阶
        TabPagerController(
            mViewBinding.qualityCourseTab,
            mViewBinding.qualityCourseRv,
            tabs.size, mViewBinding.appBar,
            tabConfigurator = TabStyleConfigurator(tabs, this),
            tabSelectionListener = object : TabPagerController.TabSelectionListener {
                // Every tab is first reset to unselected, and then the chosen one is styled, so
                // only one tab looks selected whatever the prior state. The loop stops at the
                // first tab without a custom view.
                override fun onTabSelected(tab: TabLayout.Tab?, i: Int, clicked: Boolean) {
                    tab ?: return
                    for (j in 0 until mViewBinding.qualityCourseTab.tabCount) {
                        val customViewb =
                            mViewBinding.qualityCourseTab.getTabAt(j)?.customView ?: break
                        styleUnselectedTab(
                            QualityCourseTabItemBinding.bind(
                                customViewb
                            )
                        )
                    }
                    val customView = tab.customView ?: return
                    val bindingC =
                        QualityCourseTabItemBinding.bind(customView)
                    styleSelectedTab(bindingC)

                    // Only clicks send events. The title is read from the view model's current
                    // tabs at index i. A missing title becomes "" and, like any other unmatched
                    // title, takes the else branch.
                    if(clicked){
                        val title : String  = models.allCourses.value?.tabs?.get(i)?.title ?: ""
                        when (title) {
                            "体验课" -> {
                                StatisticsHelper.trackEvent(
                                    "click_bfcourse_btn",
                                    "discovery_page"
                                )
                            }
                            "微课堂" -> {
                                StatisticsHelper.trackEvent(
                                    "click_freevideo_btn",
                                    "discovery_page"
                                )
                            }
                            else -> {
                                StatisticsHelper.trackEvent(
                                    "click_advanced_btn",
                                    "discovery_page"
                                )
                            }
                        }

                    }


                }

                override fun onTabUnselected(tab: TabLayout.Tab?) {
                    tab ?: return
                    val customView = tab.customView ?: return
                    val bindingC =
                        QualityCourseTabItemBinding.bind(customView)
                    styleUnselectedTab(bindingC)
                }
            }
        )
            .attach()
    }

    /**
     * Sends a page-view event on every resume, not just the first.
     */
    override fun onResume() {
        super.onResume()
        StatisticsHelper.trackEvent("course_center_page", "course_center_page")
    }

    /**
     * skuConfig is read before requestSkuCourses, because the request uses its id.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        skuConfig = arguments?.getParcelable("bundleData")
        val skuPosition = arguments?.getInt("bundleDataExt")
        setupAdView()
        setupContent()
        requestSkuCourses()
    }
}
