/*
 * Crop tab: fills the adapter with five shape options and forwards each tap to the host activity
 * as a CROP feature. Once the view exists, it highlights SQUARE and applies it as the starting
 * shape.
 */
package com.zenvetia.calligraphy.ui.bbs.painting.frame

import android.os.Bundle
import android.view.View
import com.zenvetia.calligraphy.base.PositionClickListener

class ImageCropFragment : ImageCropTabBaseFragment() {

    override fun setupAdapter(adapter: ImageCropFeatureAdapter) {
        adapter.apply {
            setData(arrayListOf(
                ImageFeatureType.ORIGIN,
                ImageFeatureType.CIRCLE,
                ImageFeatureType.SQUARE,
                ImageFeatureType.OVAL,
                ImageFeatureType.RECTANGLE,
            ))

            setItemClickListener(object : PositionClickListener {
                override fun onItemClick(p: Int) {
                    (activity as? FrameFeatureListener)?.onFeatureSelected(ImageTabType.CROP, adapter.getItem(p))
                }
            })
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Index 2 is SQUARE in the list passed to setData, so the two must change together. The
        // adapter exists here because super.onViewCreated created it and ran setupAdapter.
        adapter.setSelectedPosition(2)
        (activity as? FrameFeatureListener)?.onFeatureSelected(ImageTabType.CROP, ImageFeatureType.SQUARE)
    }
}
