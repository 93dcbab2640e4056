/*
 * Shows the author tab of the painting category pages as two vertical lists. The left list is
 * filled by PaintingAuthorSortAdapter and the right by PaintingAuthorListAdapter. Both adapters
 * are driven by the one PaintingCategoryViewModel owned by the parent fragment.
 */
package com.zenvetia.calligraphy.ui.bbs.painting

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import com.zenvetia.calligraphy.ui.bbs.createViewModelFactory
import com.zenvetia.core.ui.base.BaseFragment
import com.zenvetia.module.bbs.databinding.FragmentPaintingAuthorBinding

/**
 * A page of MainPaintingCategoryFragment: viewModel is the parent fragment's, so a page the system
 * re-creates shares it too.
 */
class PaintingAuthorFragment : BaseFragment() {

    /**
     * requireParentFragment throws IllegalStateException when this fragment is not nested in
     * another fragment. The factory is used only when the parent does not hold this view model
     * yet.
     */
    private val viewModel: PaintingCategoryViewModel by viewModels({ requireParentFragment() }) { createViewModelFactory() }

    private lateinit var binding: FragmentPaintingAuthorBinding

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // attachToParent is false because the fragment manager adds the returned view to the
        // container itself.
        binding = FragmentPaintingAuthorBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupRecyclerViews()
    }

    private fun setupRecyclerViews() {
        binding.leftRecycler.layoutManager = LinearLayoutManager(requireContext())
        binding.rightRecycler.layoutManager = LinearLayoutManager(requireContext())
        binding.leftRecycler.adapter = PaintingAuthorSortAdapter(requireContext(), viewModel)
        // PaintingAuthorListAdapter casts this context to LifecycleOwner, so its title observer
        // follows the context's lifecycle, not this fragment's view lifecycle.
        binding.rightRecycler.adapter = PaintingAuthorListAdapter(requireContext(), viewModel)
    }

    companion object {
        fun newInstance(viewModel: PaintingCategoryViewModel): PaintingAuthorFragment {
            return PaintingAuthorFragment()
        }
    }
}
