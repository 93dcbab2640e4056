/*
 * Shows the current user's note courses as a vertically scrolling list inside a refresh layout,
 * fed by MyNoteCourseListViewModel. onCreateView inflates the binding, then onViewCreated hands
 * the view model and refresh layout to the base fragment, sets up the adapter, layout manager and
 * top spacing, observes notes and starts the first load. Each emission of notes replaces the
 * adapter's whole list. Load and refresh result codes are passed straight to the refresh layout.
 */
package com.zenvetia.calligraphy.ui.bbs.mywork

import android.graphics.Rect
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.zenvetia.calligraphy.ui.bbs.createViewModelFactory
import com.zenvetia.calligraphy.ui.bbs.page.BBSBasePageFragment
import com.zenvetia.calligraphy.utils.DisplayUtils
import com.zenvetia.module.bbs.databinding.FragmentMyNoteBinding

class MyNoteCourseListFragment : BBSBasePageFragment() {
    /**
     * Set in onCreateView; reading it before then throws UninitializedPropertyAccessException.
     */
    private lateinit var binding: FragmentMyNoteBinding

    /**
     * Lazily created on first access, scoped to this fragment, using the factory from
     * createViewModelFactory.
     */
    private val viewModel: MyNoteCourseListViewModel by viewModels {
        createViewModelFactory()
    }

    private lateinit var adapter: NoteCourseAdapter
    /**
     * Pixel spacing above each row; computed once in onViewCreated and read by the item decoration
     * on every layout pass.
     */
    private var topMargin = 0
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentMyNoteBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        bindViewModel(viewModel)
        bindRefreshLayout(binding.refreshLayout, viewModel)
        adapter = NoteCourseAdapter(requireContext())
        binding.recyclerView.adapter = adapter
        binding.recyclerView.layoutManager = LinearLayoutManager(requireContext())
        // toInt truncates any fractional pixel, so a converted 27.5 becomes 27.
        topMargin = DisplayUtils.dpToPx(requireContext(), 10f).toInt()
        binding.recyclerView.addItemDecoration(object : RecyclerView.ItemDecoration() {
            override fun getItemOffsets(
                outRect: Rect,
                view: View,
                parent: RecyclerView,
                state: RecyclerView.State
            ) {
                super.getItemOffsets(outRect, view, parent, state)
                // Only the top offset is set, so every row, including the first, gets the gap
                // above it.
                outRect.top = topMargin
            }
        })
        // Tied to the view lifecycle so updates stop once the view is destroyed; each list
        // replaces the adapter's items.
        viewModel.notes.observe(viewLifecycleOwner, ::submitNotes)
        viewModel.refresh()
    }

    private fun submitNotes(items: List<NoteCourseDataObject>) {
        adapter.items = items
    }

    override fun onLoadDone(code: Int) {
        binding.refreshLayout.finishLoadMore(code)
    }

    override fun onRefreshDone(code: Int) {
        binding.refreshLayout.finishRefresh(code)
    }

    /**
     * Only true starts the refresh animation; false does nothing here, and the finish calls end
     * the animation.
     */
    override fun setLoading(loading: Boolean) {
        if (loading)
            binding.refreshLayout.autoRefresh()
    }
}
