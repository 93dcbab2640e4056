package com.zenvetia.calligraphy.ui.bbs.painting

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.zenvetia.calligraphy.ui.bbs.createViewModelFactory
import com.zenvetia.core.ui.base.BaseFragment

/**
 * The category page of the painting categories: the contents and dynasties, each a tile that opens
 * the search for it. The view model is the parent fragment's (MainPaintingCategoryFragment), so a
 * page the system re-creates shares it too.
 */
class PaintingCategoryFragment : BaseFragment() {

    private val viewModel: PaintingCategoryViewModel by viewModels({ requireParentFragment() }) { createViewModelFactory() }

    companion object {
        private const val SPAN_COUNT = 3

        fun create(viewModel: PaintingCategoryViewModel): PaintingCategoryFragment =
            PaintingCategoryFragment()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        RecyclerView(requireContext())

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val adapter = PaintingCategoryAdapter(requireContext(), viewModel)
        val layoutManager = GridLayoutManager(requireContext(), SPAN_COUNT)
        // A section title takes the whole row; the tiles share it three to a row.
        layoutManager.spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
            override fun getSpanSize(position: Int): Int =
                if (adapter.getItemViewType(position) == PaintingCategoryAdapter.VIEW_TYPE_TITLE) SPAN_COUNT else 1
        }
        (view as RecyclerView).layoutManager = layoutManager
        view.adapter = adapter
    }
}
