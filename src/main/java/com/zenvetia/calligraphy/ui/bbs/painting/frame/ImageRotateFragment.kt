/*
 * Rotate tab: fills the adapter with ORIGIN and four rotate and flip options and forwards each tap
 * to the host as a ROTATE feature. It applies no starting option. ORIGIN appears selected only
 * because of the adapter's initial position 0.
 */
package com.zenvetia.calligraphy.ui.bbs.painting.frame

import com.zenvetia.calligraphy.base.PositionClickListener

class ImageRotateFragment : ImageCropTabBaseFragment() {

    override fun setupAdapter(adapter: ImageCropFeatureAdapter) {
        adapter.apply {
            setData(arrayListOf(
                ImageFeatureType.ORIGIN,
                ImageFeatureType.ROTATE_LEFT90,
                ImageFeatureType.ROTATE_RIGHT90,
                ImageFeatureType.ROTATE_HORIZONTAL,
                ImageFeatureType.ROTATE_VERTICAL,
            ))

            setItemClickListener(object : PositionClickListener {
                override fun onItemClick(p: Int) {
                    (activity as? FrameFeatureListener)?.onFeatureSelected(ImageTabType.ROTATE, adapter.getItem(p))
                }
            })
        }
    }

}
