/*
 * Feeds the two banner drawables to a RecyclerView, one ImageView per page. position indexes the
 * pages list directly, so getItemCount must stay equal to its size.
 */
package com.zenvetia.bf.trial

import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import app.ids.DrawableRes

/** The pages of the trial's add-WeChat banner: the pictures of what joining the class brings. */
class TrialBannerAdapter : RecyclerView.Adapter<TrialBannerAdapter.Holder>() {
    private val pages = listOf(DrawableRes.bf_trial_banner_1, DrawableRes.bf_trial_banner_2)

    class Holder(val image: ImageView) : RecyclerView.ViewHolder(image)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Holder {
        val image = ImageView(parent.context)
        // Each page fills its parent, and CENTER_CROP scales the picture to cover it, trimming
        // whichever sides overflow.
        image.layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        image.scaleType = ImageView.ScaleType.CENTER_CROP
        return Holder(image)
    }

    override fun onBindViewHolder(holder: Holder, position: Int) {
        holder.image.setImageResource(pages[position])
    }

    override fun getItemCount(): Int = pages.size
}
