/*
 * Base for the tab pages. It inflates the shared layout, then in onViewCreated creates a fresh
 * ImageCropFeatureAdapter, attaches it to the RecyclerView and lets the subclass fill it through
 * setupAdapter.
 */
package com.zenvetia.calligraphy.ui.bbs.painting.frame

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.zenvetia.core.ui.base.BaseFragment
import com.zenvetia.module.bbs.databinding.FragmentImageCropBinding

abstract class ImageCropTabBaseFragment : BaseFragment() {

    lateinit var binding: FragmentImageCropBinding
    /**
     * Set only in onViewCreated. Subclasses must call super.onViewCreated before using it, as
     * ImageCropFragment does.
     */
    lateinit var adapter: ImageCropFeatureAdapter

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        binding = FragmentImageCropBinding.inflate(inflater, container, false)
        return binding.root
    }

    abstract fun setupAdapter(adapter: ImageCropFeatureAdapter);

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        adapter = ImageCropFeatureAdapter()
        // Attached before setupAdapter runs, so the items arrive through setData on an adapter
        // that is already attached.
        binding.recyclerView.adapter = adapter
        setupAdapter(adapter)
    }
}
