/*
 * Drives a mall home tab that shows banner ads, a recommended-product carousel, a weekend-product
 * grid, a category product list, a tabbed pager of SKU categories and a cart badge. onCreateView
 * inflates the binding, and onViewCreated then runs setupViews, which wires listeners and LiveData
 * observers before triggering the first fetches. optViewModel supplies the lists and ads, and
 * categoryViewModel handles adding goods to the cart and the cart count. Pull-to-refresh calls
 * refreshAll and reloads the cart count, and onStart reloads the count each time the fragment
 * becomes visible.
 */
package com.zenvetia.mall.home.mall

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.util.AppInitHelper
import com.zenvetia.appblogic.databinding.FragmentHomeMallOptBinding
import com.zenvetia.calligraphy.base.GridSpacingItemDecoration
import com.zenvetia.core.ui.SimpleItemDecoration
import com.zenvetia.calligraphy.customtab.TabStyleUtils
import com.zenvetia.calligraphy.ui.bbs.advertise.AdvertiseAddTeacherWXDialog
import com.zenvetia.calligraphy.utils.ClickGuard
import com.zenvetia.calligraphy.utils.DisplayUtils
import com.zenvetia.calligraphy.utils.StatisticsHelper
import com.zenvetia.dailystudy.HomeTabFragment
import com.zenvetia.mall.MallRepository
import com.zenvetia.mall.cart.ShoppingCartActivity
import com.zenvetia.mall.dialog.SpecsDialogFragment
import com.zenvetia.mall.home.GoodListDataObject
import com.zenvetia.mall.home.HomeMallViewModel
import kotlin.math.min

class HomeMallOptFragment : HomeTabFragment() {

    val optViewModel by viewModels<HomeMallOptViewModel>()
    /**
     * Built by a custom factory so the view model gets the MallRepository singleton and the flag
     * true, scoped to this fragment like optViewModel.
     */
    val categoryViewModel by viewModels<HomeMallViewModel> {
        object : ViewModelProvider.Factory {
            override fun <T : ViewModel> create(modelClass: Class<T>): T {
                return HomeMallViewModel(MallRepository.getInstance(), true) as T
            }
        }
    }
    val recommendBannerAdapter by lazy {
        RecommendBannerAdapter { item ->
            categoryViewModel.clickAddGood(GoodListDataObject(
                productId = item.productId,
                minSalePrice = item.price?.toDouble(),
                title = item.title,
                productSpuId = item.productSpuId
            ))
        }
    }
    val weekendProdAdapter by lazy {
        MallWeekendProdAdapter()
    }
    val spuCategoryAdapter by lazy {
        MallSpuCategoryAdapter()
    }
    val skuAdapter by lazy {
        MallSkuAdapter(childFragmentManager)
    }

    /**
     * Assigned in onCreateView, so setupViews and every observer must run after it or the access
     * throws.
     */
    lateinit var binding: FragmentHomeMallOptBinding

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentHomeMallOptBinding.inflateWithParent(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        setupViews()
    }

    private fun bindBannerActions() {
        // The sign action opens the add-teacher dialog and returns true, while the native and H5
        // actions below only track the click and return false; each reports the banner id under
        // the same event name.
        binding.adView.actionSign = { list, action ->
            AdvertiseAddTeacherWXDialog.show(childFragmentManager, action)
            StatisticsHelper.track(
                "click_banner",
                "mallhomepage",
                list.id.toString()
            )
            true
        }
        binding.adView.actionNative = {
            StatisticsHelper.track(
                "click_banner",
                "mallhomepage",
                it.id.toString()
            )
            false
        }
        binding.adView.actionH5 = {
            StatisticsHelper.track(
                "click_banner",
                "mallhomepage",
                it.id.toString()
            )
            false
        }
        optViewModel.getAdList().observe(viewLifecycleOwner) {
            if (it.isNullOrEmpty()) {
                binding.adFrame.visibility = View.GONE
            } else {
                binding.adFrame.visibility = View.VISIBLE
                // The cap depends only on the first ad's style: style 2 shows at most 12 and style
                // 1 at most 6, so 15 ads whose first has style 2 show the first 12, and any other
                // style shows them all.
                val size =
                    if (it[0].style == 2 && it.size > 12) {
                        12
                    } else if (it[0].style == 1 && it.size > 6) {
                        6
                    } else it.size
                binding.adView.showAdvertises(it.subList(0, size))
            }
        }
    }

    private fun setupViews() {
        bindBannerActions()

        binding.mallRecommend.run {
            mallRecommendBanner.apply {
                bindIndicator(mallRecommendIndicator)
                setBannerAdapter(recommendBannerAdapter)
            }
            mallWeekendRecyclerview.apply {
                adapter = weekendProdAdapter
                addItemDecoration(GridSpacingItemDecoration(2, (7 * DisplayUtils.dpUnitValue).toInt(), false))
            }
        }
        binding.mallSkuRecyclerview.apply {
            adapter = spuCategoryAdapter
            addItemDecoration(
                SimpleItemDecoration.Builder()
                    .setDividerHeight((12 * DisplayUtils.dpUnitValue).toInt())
                    .setShowLast(false)
                    .build()
            )
        }
        binding.mallViewPager.apply {
            adapter = skuAdapter
        }
        binding.mallSkipCategory.setOnClickListener {
            ClickGuard.check(it)
            StatisticsHelper.track("click_btn_mallclassifypage", "mallhomepage")
            startActivity(MallCategoryActivity.intentFor(requireContext()))
        }
        binding.mallShoppingCart.setOnClickListener {
            // When initIfAllowed returns true, the cart is not opened and no click is tracked.
            if (AppInitHelper.initIfAllowed(requireContext())) {
                return@setOnClickListener
            }
            StatisticsHelper.track("click_btn_mallcartpage", "mallhomepage")
            startActivity(Intent(requireContext(), ShoppingCartActivity::class.java))
        }
        // 推荐商品
        optViewModel.getHotList().observe(viewLifecycleOwner) {
            if (!it.isNullOrEmpty()) {
                // The recommend section is only ever made visible here or by the weekend list, so
                // either non-empty list reveals it, and empty results never hide it again.
                binding.mallRecommend.root.visibility = View.VISIBLE
                recommendBannerAdapter.setItems(it)
                recommendBannerAdapter.notifyDataSetChanged()
                binding.mallRecommend.mallRecommendBanner.refreshIndicator()
                binding.mallRecommend.mallRecommendBanner.startAutoScroll()
            }
        }
        // 周末福利
        optViewModel.getWeekendList().observe(viewLifecycleOwner) {
            if (!it.isNullOrEmpty()) {
                binding.mallRecommend.root.visibility = View.VISIBLE
                weekendProdAdapter.setDataList(it)
                weekendProdAdapter.notifyDataSetChanged()
            }
        }
        // 商品分类
        optViewModel.getSpuCategoryList().observe(viewLifecycleOwner) {
            if (!it.isNullOrEmpty()) {
                // An empty or null category result hides the list, unlike the recommend section
                // above.
                binding.mallSkuRecyclerview.visibility = View.VISIBLE
                // Categories with a null or empty productList are dropped. The list stays visible
                // even when nothing is left after filtering.
                spuCategoryAdapter.setDataList(it.filter { !it.productList.isNullOrEmpty() })
                spuCategoryAdapter.notifyDataSetChanged()
            } else {
                binding.mallSkuRecyclerview.visibility = View.GONE
            }
        }
        // sku 列表
        optViewModel.getSkuCategoryList().observe(viewLifecycleOwner) {
            // Called before the empty check so the refresh indicator stops even when no SKU
            // categories arrive; only this observer ends a pull-to-refresh.
            binding.swipeLayout.finishRefresh()
            if (!it.isNullOrEmpty()) {
                skuAdapter.setCategoryList(it)
                skuAdapter.notifyDataSetChanged()
                // Rebound on every emission, and the tab click handler reads the id from that
                // emission's list at the tapped index.
                TabStyleUtils.bind(
                    requireContext(),
                    binding.mallTabLayout,
                    binding.mallViewPager,
                    it.map { it.name },
                    onTabClick = { index ->
                        StatisticsHelper.track("click_tab_skulist", "mallhomepage", it[index].id.toString())
                    }
                )
                binding.mallViewPager.apply {
                    // The page count is raised to at least 3 and capped at 10: 1 category gives 3,
                    // 5 give 5, and 15 give 10.
                    offscreenPageLimit = min(it.size.coerceAtLeast(3), 10)
                    // Every new list, including one from a refresh, jumps back to the first tab.
                    currentItem = 0
                }
            }
        }
        categoryViewModel.addGoodEvent.observe(viewLifecycleOwner) { good ->
            if (good == null) return@observe
            // A missing spu id opens the dialog with 0, and the cached spec for the product, if
            // any, is passed in as bean.
            SpecsDialogFragment.newInstance(
                current = good.productSpuId ?: 0,
                secChannelCode = "PRODUCT_LIST",
                confirmMode = false,
                bean = categoryViewModel.specsMap[good.productId],
                numberConfirmed = {
                    categoryViewModel.cartCount.value = (categoryViewModel.cartCount.value ?: 0) + 1
                },
                skuSelected = {
                    if (it != null) categoryViewModel.specsMap[good.productId ?: 0] = it
                }
            ).show(
                childFragmentManager,
                "SpecsDialogFragment_${good.title}"
            )
        }
        categoryViewModel.cartCount.observe(viewLifecycleOwner) {
            it?.let {
                // For example, 150 shows "99+" and 42 shows "42"; zero or a negative count leaves
                // the text as it was and only hides the badge.
                if (it in 1..99) {
                    binding.shoppingCartNum.setText(it.toString())
                } else if (it > 99) {
                    binding.shoppingCartNum.setText("99+")
                }
                binding.shoppingCartNum.visibility = if (it > 0) {
                    View.VISIBLE
                } else View.GONE
            }
        }
        binding.swipeLayout.setOnRefreshListener {
            optViewModel.refreshAll()
            categoryViewModel.loadShoppingCartCount()
        }

        // Initial loads run once per view creation; categoryViewModel.loadShoppingCartCount is
        // also called in onStart, so the first display requests the count twice.
        optViewModel.fetchHotList()
        optViewModel.fetchWeekendList()
        optViewModel.fetchSpuCategoryList()
        optViewModel.fetchSkuCategoryList()
        categoryViewModel.loadShoppingCartCount()
        optViewModel.fetchAd()
    }

    override fun onStart() {
        super.onStart()
        categoryViewModel.loadShoppingCartCount()
    }

    override fun onResume() {
        super.onResume()
        // Both events are sent on every resume, not just the first.
        StatisticsHelper.track("click_easy_to_store", "easy_store_info_click")
        StatisticsHelper.track("mallhomepage_show", "mallhomepage")
    }
}
