/*
 * Shows the student paintings from StudentPaintingListViewModel in a two-column vertical staggered
 * grid. The view model is bound to the base class's refresh layout, and refresh is called once in
 * onCreate to load the first data. The overrides at the end turn the base class's loading and
 * finish signals into calls on refreshLayout.
 */
package com.zenvetia.calligraphy.ui.bbs.painting

import android.os.Bundle
import androidx.activity.viewModels
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import com.zenvetia.calligraphy.ui.bbs.createViewModelFactory
import com.zenvetia.calligraphy.ui.bbs.page.BBSBasePageActivity
import com.zenvetia.calligraphy.utils.DisplayUtils
import com.zenvetia.calligraphy.ui.bbs.painting.PaintingSpacesDecoration
import com.zenvetia.calligraphy.utils.getLayoutInflate
import com.zenvetia.module.bbs.databinding.ActivityStudentPaintingListBinding

//同学作品
class StudentPaintingListActivity : BBSBasePageActivity() {

    private lateinit var binding: ActivityStudentPaintingListBinding
    private lateinit var adapter: StudentPaintingListAdapter

    private val viewModel by viewModels<StudentPaintingListViewModel> { createViewModelFactory() }
    /**
     * Converts dp to pixels and truncates toward zero. For example, with a dpUnitValue of 3.0,
     * this gives 18 px and horizontalSpacing gives 33 px.
     */
    private val verticalSpacing = (DisplayUtils.dpUnitValue * 6).toInt()
    private val horizontalSpacing = (DisplayUtils.dpUnitValue * 11).toInt()

    override fun onCreate(savedInstanceState: Bundle?) {
        binding = ActivityStudentPaintingListBinding.inflate(getLayoutInflate())
        setContentView(binding.root)
        super.onCreate(savedInstanceState)
        setActionBarTitle("同学作品")
        setupRefresh()
        setupRecycler()
        // Runs after setupRecycler, so the adapter's list listener is already registered when the
        // first items arrive.
        viewModel.refresh()
    }

    private fun setupRefresh() {
        bindViewModel(viewModel)
        bindRefreshLayout(binding.refreshLayout, viewModel)
    }

    private fun setupRecycler() {
        adapter = StudentPaintingListAdapter(this, viewModel)
        binding.recyclerView.adapter = adapter
        binding.recyclerView.setAnimation(null)
        // With no item animator, the notify calls from StudentPaintingListAdapter redraw rows
        // without change animations.
        binding.recyclerView.itemAnimator = null
        binding.recyclerView.layoutManager =
            StaggeredGridLayoutManager(
                2,
                StaggeredGridLayoutManager.VERTICAL
            ).apply {
                // GAP_HANDLING_NONE stops the layout manager from moving items between the two
                // columns to close gaps.
                gapStrategy = StaggeredGridLayoutManager.GAP_HANDLING_NONE
            }
        binding.recyclerView.addItemDecoration(
            PaintingSpacesDecoration(
                horizontalSpacing,
                verticalSpacing,
                0,
                verticalSpacing
            )
        )
    }

    /**
     * Only true has an effect: it ends load-more and marks that no more data is available. false
     * does nothing.
     */
    override fun setLoading(loading: Boolean) {
        if (loading) {
            binding.refreshLayout.finishLoadMoreWithNoMoreData()
        }
    }

    /**
     * Passes the delay through unchanged to refreshLayout.
     */
    override fun finishRefresh(delay: Int) {
        binding.refreshLayout.finishRefresh(delay)
    }

    override fun finishLoadMore(delay: Int) {
        binding.refreshLayout.finishLoadMore(delay)
    }

}
