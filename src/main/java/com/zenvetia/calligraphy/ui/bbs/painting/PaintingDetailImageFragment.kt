/*
 * Shows one painting image in a zoomable view: the URL comes from the fragment arguments, Glide
 * loads it, and the drawable's width-to-height ratio then picks a starting zoom and a zoom limit.
 * Taps are forwarded to the activity-scoped view model.
 */
package com.zenvetia.calligraphy.ui.bbs.painting

import android.graphics.drawable.Drawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.activityViewModels
import com.bumptech.glide.Glide
import com.bumptech.glide.load.DecodeFormat
import com.zenvetia.calligraphy.ui.bbs.createViewModelFactory
import com.zenvetia.core.ui.base.BaseFragment
import com.zenvetia.module.bbs.databinding.FragmentPaintingImageBinding
import com.bumptech.glide.request.target.SimpleTarget
import com.bumptech.glide.request.transition.Transition

class PaintingDetailImageFragment : BaseFragment() {

    // The activity's (NewPaintingDetailActivity), so a page the system re-creates shares it too.
    val viewModel: NewPaintingDetailViewModel by activityViewModels { createViewModelFactory() }

    private lateinit var binding: FragmentPaintingImageBinding

    companion object {
        /**
         * The URL travels in the arguments under "bundleDataExt", the key onViewCreated reads.
         * viewModel is the host activity's own.
         */
        fun newInstance(viewModel: NewPaintingDetailViewModel, imageUrl: String):PaintingDetailImageFragment{
            val bundle = Bundle()
            bundle.putString("bundleDataExt", imageUrl)
            val fragment = PaintingDetailImageFragment()
            fragment.arguments = bundle
            return fragment
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = FragmentPaintingImageBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val imageUrl = arguments?.getString("bundleDataExt")
        // PREFER_RGB_565 asks Glide for 2 bytes per pixel instead of 4.
        Glide.with(this)
            .load(imageUrl)
            .format(DecodeFormat.PREFER_RGB_565)
            .into(object : SimpleTarget<Drawable>() {
                override fun onResourceReady(resource: Drawable, transition: Transition<in Drawable>?) {
                    binding.photoView.setImageDrawable(resource)
                    // Width over height, e.g. 4000 by 1000 gives 4.0; a zero height gives infinity
                    // and an unsized drawable (-1 by -1) gives 1, both ending in the default
                    // branch.
                    applyScale((resource.intrinsicWidth.toFloat() / resource.intrinsicHeight))
                }
            })
        binding!!.photoView.setOnViewTapListener { view, x, y ->
            viewModel.onImageTapped()
        }
        binding.photoView.maximumScale = Float.MAX_VALUE
    }

    private fun applyScale(scale: Float) {
        // Posting runs the adjustment after onViewCreated returns, so the unbounded limit set
        // there cannot overwrite it, even when Glide delivers a cached image inside into().
        binding.photoView.post {
            adjustMaximumScale(scale)
        }
    }

    private fun adjustMaximumScale(scale: Float) {
        // Branches are tried in order, so a boundary takes the earlier one: 5.0 gives zoom 4.5
        // with limit 20. Ratios under 3, including every image taller than wide, reset to 1 with
        // limit 10.
        when (scale) {
            in 3.0..5.0 -> {
                binding.photoView.setScale(scale * 0.9f, true)
                binding.photoView.maximumScale = 20f
            }

            in 5.0..10.0 -> {
                binding.photoView.setScale(scale * 0.8f, true)
                binding.photoView.maximumScale = 50f
            }

            in 10.0..Double.MAX_VALUE -> {
                // A ratio of 12 starts at zoom 8.4.
                binding.photoView.setScale(scale * 0.7f, true)
                binding.photoView.maximumScale = 100f
            }

            else -> {
                // 否则使用默认值
                binding.photoView.scale = 1f
                binding.photoView.maximumScale = 10f
            }
        }
    }
}
