/*
 * Shows a two-column staggered grid of painting search results whose query, category and three
 * filter sets live in PaintingSearchViewModel. In onCreate, extras written by the companion's
 * factories are copied into that view model before the first refresh, so a caller can open the
 * page already searched or filtered. The search bar hands off to PaintingSearchInputActivity, the
 * clear button resets every criterion and reloads, and the category button opens
 * PaintingSearchCategoryDialog depending on categoryLoadState. The overridden setLoading,
 * finishRefresh and finishLoadMore forward paging results to the refresh layout.
 */
package com.zenvetia.calligraphy.ui.bbs.painting

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.MotionEvent
import android.view.inputmethod.InputMethodManager
import androidx.activity.viewModels
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import com.zenvetia.calligraphy.ui.bbs.createViewModelFactory
import com.zenvetia.calligraphy.ui.bbs.page.BBSBasePageActivity
import com.zenvetia.calligraphy.utils.DisplayUtils
import com.zenvetia.calligraphy.ui.bbs.painting.PaintingSpacesDecoration
import com.zenvetia.calligraphy.utils.StatisticsHelper
import app.ids.LayoutIds
import com.zenvetia.module.bbs.databinding.ActivityPaintingSearchBinding

class PaintingSearchActivity : BBSBasePageActivity() {

    private lateinit var binding: ActivityPaintingSearchBinding
    private lateinit var adapter: PaintingSearchAdapter

    /**
     * Created lazily on first access through createViewModelFactory; the first access is
     * bindViewModel inside setupListeners.
     */
    private val viewModel by viewModels<PaintingSearchViewModel> { createViewModelFactory() }

    /**
     * Pixel sizes for the grid decoration; toInt truncates, so a dpUnitValue of 2.75 gives 19 here
     * and 44 for spacing16.
     */
    private val spacing7 = (DisplayUtils.dpUnitValue * 7).toInt()
    private val spacing16 = (DisplayUtils.dpUnitValue * 16).toInt()
    /**
     * Written only by the keyboardLayout listener and read by dispatchTouchEvent.
     */
    private var keyboardVisible = false

    override fun onCreate(savedInstanceState: Bundle?) {
        // The binding is created before the base onCreate runs, and every setup call below
        // dereferences it.
        binding = DataBindingUtil.setContentView(this, LayoutIds.activity_painting_search)
        super.onCreate(savedInstanceState)

        setActionBarTitle("名家画作赏析")
        // setupListeners runs before setupRecyclerView even though its observers use adapter;
        // LiveData only delivers to a lifecycle observer once the activity is started, which is
        // after onCreate, so adapter is initialized by then.
        setupListeners()
        setupRecyclerView()
        // Extras are read after the listeners exist, because the auto-open path performs a click
        // on categoryButton, and before refresh() so the first load already uses the passed
        // criteria.
        readIntentExtras()

        binding.setViewModel(viewModel)
        viewModel.refresh()

        StatisticsHelper.trackEvent("pic_search_page_show", "pic_search_page")
    }

    private fun setupRecyclerView() {
        adapter = PaintingSearchAdapter(this, viewModel)
        // Clearing both the view animation and the item animator makes list updates redraw in
        // place without change animations.
        binding.recyclerView.animation = null
        binding.recyclerView.itemAnimator = null
        binding.recyclerView.adapter = adapter
        val layoutManager = StaggeredGridLayoutManager(2, RecyclerView.VERTICAL)
        // GAP_HANDLING_NONE leaves items in the span they were first placed in, which is why the
        // firstPage observer calls invalidateSpanAssignments itself.
        layoutManager.gapStrategy = StaggeredGridLayoutManager.GAP_HANDLING_NONE
        binding.recyclerView.layoutManager = layoutManager
        binding.recyclerView.addItemDecoration(PaintingSpacesDecoration(spacing16, spacing7, 0, spacing7))
    }

    private fun readIntentExtras() {
        // Opening the category dialog waits for categoryLoadState to be 1. If it already is, the click is
        // posted 300 ms later so it runs after onCreate has returned. Otherwise the observer
        // clicks once the state reaches 1.
        if (intent?.getBooleanExtra("bundleDataExt1", false) == true) {
            // A null value, meaning nothing loaded yet, takes the observer branch just like 0 or
            // -1.
            val state = viewModel.categoryLoadState.value
            if (state != 1) {
                viewModel.categoryLoadState.observe(this) {
                    if (it == 1) {
                        binding.categoryButton.performClick()
                    }
                }
            } else {
                binding.root.postDelayed({
                    binding.categoryButton.performClick()
                }, 300L)
            }
        }

        if (intent?.hasExtra("bundleDataExt2") == true) {
            // Set directly rather than posted, so the value is in place before refresh() in
            // onCreate reads it.
            viewModel.searchText.value = intent.getStringExtra("bundleDataExt2")
        }
        if (intent?.hasExtra("bundleDataExt3") == true) {
            viewModel.currentCategory = intent.getStringExtra("bundleDataExt3")
        }
        if (intent?.hasExtra("bundleDataExt4") == true) {
            // If the filter LiveData holds no set, the extra is dropped; a null string extra is
            // added as an empty entry.
            viewModel.selectedFilterOne.value?.add(intent.getStringExtra("bundleDataExt4") ?: "")
        }
        if (intent?.hasExtra("bundleDataExt5") == true) {
            viewModel.selectedFilterTwo.value?.add(intent.getStringExtra("bundleDataExt5") ?: "")
        }
        if (intent?.hasExtra("bundleDataExt6") == true) {
            viewModel.selectedFilterThree.value?.add(intent.getStringExtra("bundleDataExt6") ?: "")
        }
    }

    private fun setupListeners() {
        bindViewModel(viewModel)
        bindRefreshLayout(binding.smartRefreshLayout, viewModel)

        binding.searchLayout.setOnClickListener {
            // The current query is handed to PaintingSearchInputActivity.createIntent.
            startActivity(PaintingSearchInputActivity.createIntent(this, viewModel.searchText.value))
            // 关闭平移动画
            overridePendingTransition(0, 0)
        }

        binding.clearButton.setOnClickListener {
            viewModel.searchText.postValue("")
            binding.searchInput.setText("")
            viewModel.selectedCategory.value = null
            viewModel.selectedFilterOne.value?.clear()
            viewModel.selectedFilterTwo.value?.clear()
            viewModel.selectedFilterThree.value?.clear()
            viewModel.refresh()

            // 关闭软键盘
            (getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager)
                .hideSoftInputFromWindow(window.decorView.windowToken, 0)

            StatisticsHelper.trackEvent("click_search_clear", "pic_search_page")
        }

        binding.categoryButton.setOnClickListener {
            // 1 shows the dialog at once. 0 shows it when categoryLoadState later becomes 1. -1 calls
            // loadCategoryList() and shows nothing on this click.
            when (viewModel.categoryLoadState.value) {
                1 -> {
                    PaintingSearchCategoryDialog().apply {
                        this.viewModel = this@PaintingSearchActivity.viewModel
                        show(supportFragmentManager, "PaintingSearchCategoryDialog")
                    }
                }
                0 -> {
                    viewModel.categoryLoadState.observe(this) {
                        if (it == 1) {
                            PaintingSearchCategoryDialog().apply {
                                this.viewModel = this@PaintingSearchActivity.viewModel
                                show(supportFragmentManager, "PaintingSearchCategoryDialog")
                            }
                        }
                    }
                }
                -1 -> {
                    viewModel.loadCategoryList()
                }
            }

            StatisticsHelper.trackEvent("click_search_category", "pic_search_page")
        }

        // Recommendations reach the adapter through setRecommendList, separately from the paged
        // result list.
        viewModel.otherSeeList.observe(this) {
            adapter.setRecommendList(it)
        }

        // On a first-page load the grid scrolls to the top, and 200 ms later span assignments are
        // recomputed so items can move between the two columns to fit new heights.
        viewModel.firstPage.observe(this) {
            if (it == true) {
                binding.recyclerView.smoothScrollToPosition(0)
                binding.recyclerView.postDelayed({
                    val lm = binding.recyclerView.layoutManager as StaggeredGridLayoutManager
                    lm.invalidateSpanAssignments()
                }, 200L)
            }
        }

        binding.keyboardLayout.setOnkbdStateListener {
            // 状态 -3 表示软键盘已弹出
            keyboardVisible = (it == -3)
            if (keyboardVisible) {
                StatisticsHelper.trackEvent("click_search_input", "pic_search_page")
            }
        }
    }

    /**
     * While the keyboard is up, any touch hides it first and is then dispatched as usual, so the
     * touch itself is not consumed.
     */
    override fun dispatchTouchEvent(ev: MotionEvent): Boolean {
        if (keyboardVisible) {
            hideSoftInput()
        }
        return super.dispatchTouchEvent(ev)
    }

    /**
     * true marks the refresh layout as having no more data to load; false clears that mark so
     * loading more works again.
     */
    override fun setLoading(isLoading: Boolean) {
        if (isLoading) {
            binding.smartRefreshLayout.finishLoadMoreWithNoMoreData()
        } else {
            binding.smartRefreshLayout.resetNoMoreData()
        }
    }

    /**
     * The Int result is passed unchanged to the refresh layout.
     */
    override fun finishRefresh(success: Int) {
        binding.smartRefreshLayout.finishRefresh(success)
    }

    override fun finishLoadMore(success: Int) {
        binding.smartRefreshLayout.finishLoadMore(success)
    }

    companion object IntentFactory {

        /**
         * Carries only the flag that makes readIntentExtras open the category dialog once
         * categories are loaded.
         */
        fun createExtra1Intent(context: Context): Intent {
            return Intent().apply {
                setClass(context, PaintingSearchActivity::class.java)
                putExtra("bundleDataExt1", true)
            }
        }

        fun createExtraIntent(context: Context): Intent {
            return Intent().apply {
                setClass(context, PaintingSearchActivity::class.java)
                putExtra("bundleDataExt", true)
            }
        }

        /**
         * Only non-null, non-empty arguments become extras, so omitted ones leave the view model's
         * state untouched; for example, createSearchIntent(ctx, "", "x") writes only
         * bundleDataExt3.
         */
        fun createSearchIntent(
            context: Context,
            searchText: String? = null,
            category: String? = null,
            filterOne: String? = null,
            filterTwo: String? = null,
            filterThree: String? = null
        ): Intent {
            return Intent().apply {
                setClass(context, PaintingSearchActivity::class.java)
                if (!searchText.isNullOrEmpty()) {
                    putExtra("bundleDataExt2", searchText)
                }
                if (!category.isNullOrEmpty()) {
                    putExtra("bundleDataExt3", category)
                }
                if (!filterOne.isNullOrEmpty()) {
                    putExtra("bundleDataExt4", filterOne)
                }
                if (!filterTwo.isNullOrEmpty()) {
                    putExtra("bundleDataExt5", filterTwo)
                }
                if (!filterThree.isNullOrEmpty()) {
                    putExtra("bundleDataExt6", filterThree)
                }
            }
        }
    }
}
