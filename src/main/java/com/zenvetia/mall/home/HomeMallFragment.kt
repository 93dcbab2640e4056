/*
 * Shows a mall home screen with a category list beside a product list and keeps the two in step
 * both ways. Setting the observable first category id selects that category's first second-level
 * category, and that selection jumps the product list to the category's first product. Scrolling
 * the product list by hand reports the first fully visible product back to the view model, so the
 * selected category follows along. Two atomic flags keep hand scrolling and code-driven jumps from
 * setting each other off. Add-to-cart events open a specs dialog, and the cart button opens the
 * cart screen.
 */
package com.zenvetia.mall.home

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.Observable
import androidx.databinding.ObservableInt
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.util.AppInitHelper
import com.zenvetia.appblogic.databinding.FragmentHomeMallBinding
import com.zenvetia.calligraphy.utils.KotlinExt
import com.zenvetia.calligraphy.utils.ListUtils
import com.zenvetia.calligraphy.utils.StatisticsHelper
import com.zenvetia.mall.MallRepository
import com.zenvetia.mall.cart.ShoppingCartActivity
import com.zenvetia.mall.dialog.SpecsDialogFragment
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import java.util.concurrent.atomic.AtomicBoolean

class HomeMallFragment : Fragment() {

    private lateinit var binding: FragmentHomeMallBinding
    private lateinit var categoryRecyclerAdapter: HomeMallCategoryRecyclerAdapter
    private lateinit var goodsAdapter: HomeMallGoodsAdapter
    private val viewModel = HomeMallViewModel(MallRepository.getInstance())
    private val pageName = "storehomepage"
    /**
     * True whenever the product list is in any scroll state other than idle. While it is set,
     * onSecondCategoryChanged updates only the id and does not jump.
     */
    private val isScrolling: AtomicBoolean = AtomicBoolean(false)
    /**
     * Set for 300 ms around a code-driven jump, so that onScrolled does not turn the jump's own
     * motion back into a category selection.
     */
    private val isAutoScrolling: AtomicBoolean = AtomicBoolean(false)
    private val scrollListener: RecyclerView.OnScrollListener = object : RecyclerView.OnScrollListener() {
        override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
            super.onScrollStateChanged(recyclerView, newState)
            if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                isScrolling.set(false)
            } else {
                isScrolling.set(true)
            }
        }

        override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
            super.onScrolled(recyclerView, dx, dy)
            if (isAutoScrolling.get()) {
                return
            }
            // Only fully visible items count. This returns -1 when no item fits completely, for
            // example on an empty list, which the guard below handles.
            val firstVisiblePosition =
                (binding.goodsRecyclerView.layoutManager as LinearLayoutManager).findFirstCompletelyVisibleItemPosition()
            if (firstVisiblePosition < 0) {
                return
            }
            // The adapter position is used directly as an index into goodList, so the two must
            // stay aligned one to one.
            val goodList = viewModel.goodList.value
            val good = goodList?.get(firstVisiblePosition)
            //找到第一个可页面显示的第一个商品，并切换真正的选择的二级目录
            if (good != null) {
                viewModel.selectCategoryForGood(good)
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentHomeMallBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, so the count is fresh again after returning from the cart screen.
        viewModel.loadShoppingCartCount()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.setViewModel(viewModel)
        binding.setLifecycleOwner(this)
        categoryRecyclerAdapter = HomeMallCategoryRecyclerAdapter(requireContext(), viewModel)
        binding.categoryRecyclerView.layoutManager = LinearLayoutManager(requireContext())
        binding.categoryRecyclerView.adapter = categoryRecyclerAdapter
        goodsAdapter = HomeMallGoodsAdapter(requireContext(), viewModel)
        binding.goodsRecyclerView.layoutManager = LinearLayoutManager(requireContext())
        binding.goodsRecyclerView.adapter = goodsAdapter
        observeData()
        StatisticsHelper.trackEvent("mallhomepage_show", pageName)
        resetData()
    }

    /**
     * Empties both lists and the per-category goods cache before reloading the category tree, so
     * no stale products remain while the new load runs.
     */
    fun resetData() {
        viewModel.firstCategories.value = emptyList()
        viewModel.goodList.value = emptyList()
        viewModel.goodsByCategory.clear()
        viewModel.loadTreeCategories()
    }

    /**
     * Waits at least once, then polls every 500 ms until goodList has items, up to 15 tries (about
     * 7.5 s). If the list is still empty after that, the requested id is dropped. The coroutine
     * runs in lifecycleScope.
     */
    fun updateFirstCategoryId(firstCategoryId: Int) {
        lifecycleScope.launch(KotlinExt.launchContext()) {
            //如果服务器数据量小，这里包括网络延时和数据拼装时间。轮询作用到 这个时间，15次*500=7.5秒
            var times = 0
            do {
                times++
                delay(500)
            } while (viewModel.goodList.value.isNullOrEmpty() && times < 15)
            if (viewModel.goodList.value.isNullOrEmpty().not()) {
                viewModel.firstCategoryId.set(firstCategoryId)
            }

        }
    }

    /**
     * With the default 0 the listener is attached at once. Any other value defers attaching
     * through postDelayed on the RecyclerView.
     */
    private fun addScrollListener(timeMillis: Long = 0) {
        if (timeMillis == 0L) {
            binding.goodsRecyclerView.addOnScrollListener(scrollListener)
        } else {
            binding.goodsRecyclerView.postDelayed( Runnable {binding.goodsRecyclerView.addOnScrollListener(scrollListener)}, timeMillis)
        }

    }

    private fun observeData() {

        // ObservableInt only notifies when the value actually changes, so setting the same id
        // again has no effect. If no first category matches, or it has no second categories,
        // nothing is selected.
        viewModel.firstCategoryId.addOnPropertyChangedCallback(
            object : Observable.OnPropertyChangedCallback() {
                override fun onPropertyChanged(sender: Observable?, propertyId: Int) {
                    val firstCategories = viewModel.firstCategories.value

                    val firstCategory = firstCategories?.find {
                        it.firstCategoryId == (sender as ObservableInt).get()
                    }
                    if (ListUtils.isEmpty(firstCategory?.secondCategory).not()) {
                        // Choosing the first second category triggers the secondCategory observer,
                        // which drives the scroll.
                        viewModel.secondCategory.value = firstCategory?.secondCategory!!.get(0)
                    }
                }

            }
        )

        viewModel.secondCategory.observe(viewLifecycleOwner) {
            onSecondCategoryChanged(it)
        }

        viewModel.addGoodEvent.observe(this) {
            showSpecsDialog(it)
        }

        binding.shoppingCartButton.setOnClickListener {
            onCartClick(it)
        }

        addScrollListener()

    }

    private fun onSecondCategoryChanged(second: MallSecondCategoryDataObject) {
        val secondId = second.secondCategoryId
        // A null second id is stored as 0.
        viewModel.secondCategoryId.set(secondId ?: 0)
        if (isScrolling.get()) {
            return
        }
        // A missing category key returns early. Any exception from get(0), such as on an empty
        // list, also returns without scrolling.
        val firstGood = try {
            viewModel.goodsByCategory[second.secondCategoryId]?.get(0) ?: return
        } catch (ex: Exception) {
            return
        }
        // indexOf compares by equals and gives -1 when the product is not in goodList, so no
        // scroll happens.
        val index = viewModel.goodList.value?.indexOf(firstGood) ?: return
        if (index >= 0) {
            // Setting the flag before scrolling ensures the scroll callbacks caused by this jump
            // are ignored until resetAutoScrolling runs 300 ms later.
            isAutoScrolling.set(true)
            (binding.goodsRecyclerView.layoutManager as LinearLayoutManager).scrollToPositionWithOffset(index, 0)
            binding.goodsRecyclerView.postDelayed(Runnable {resetAutoScrolling()}, 300)
        }
    }

    private fun resetAutoScrolling() {
        isAutoScrolling.set(false)
    }

    /**
     * A null spu id becomes 0. The dialog starts from the spec cached for this product. Confirming
     * adds one to the local cart count, treating null as 0, and each chosen sku is cached under
     * the product id, or 0 when that id is null.
     */
    private fun showSpecsDialog(good: GoodListDataObject?) {
        good ?: return
        SpecsDialogFragment.newInstance(
            current = good.productSpuId ?: 0,
            secChannelCode = "PRODUCT_LIST",
            confirmMode = false,
            bean = viewModel.specsMap[good.productId],
            numberConfirmed = {
                viewModel.cartCount.value = (viewModel.cartCount.value ?: 0) + 1
            },
            skuSelected = { sku ->
                sku?.let { viewModel.specsMap[good.productId ?: 0] = it }
            }
        ).show(childFragmentManager, "SpecsDialogFragment_${good.title}")
    }

    private fun onCartClick(view: View) {

        // When initIfAllowed returns true, the cart is not opened and no click event is tracked.
        if (AppInitHelper.initIfAllowed(requireContext())) {
            return
        }

        val intent = Intent()
        intent.setClass(requireContext(), ShoppingCartActivity::class.java)
        startActivity(intent)
        StatisticsHelper.trackEvent("click_shoppingcart_home", pageName)
    }

    companion object {

    }
}
