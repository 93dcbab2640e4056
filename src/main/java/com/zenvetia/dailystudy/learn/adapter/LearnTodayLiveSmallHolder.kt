/*
 * A big live card whose bind sets the root width to 295 dp, converted to pixels for the parent's
 * context.
 */
package com.zenvetia.dailystudy.learn.adapter

import android.view.ViewGroup
import com.zenvetia.core.utils.DensityUtils
import live.ClassInfo

class LearnTodayLiveSmallHolder(private var viewGroup: ViewGroup, allowUnlock: Boolean) :
    LearnTodayLiveBigHolder(viewGroup, allowUnlock) {

    override fun bind(entity: ClassInfo) {
        super.bind(entity)
        // The width is set after the base bind and written back so the root picks up the changed
        // layout params.
        mViewBinding.root.layoutParams.apply {
            width = DensityUtils.dpToPxFloat(viewGroup.context, 295f).toInt()
            mViewBinding.root.layoutParams = this
        }
    }
}
