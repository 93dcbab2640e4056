/*
 * Supplies the four fixed drawables shown as pages of the subscribe banner in
 * LearnSubscribeDialog, inflating one item layout per page and passing each resource id to
 * BannerItemViewHolder.setImage.
 */
package com.zenvetia.dailystudy.learn.ui

import android.view.ViewGroup
import app.ids.DrawableRes
import com.zenvetia.appblogic.databinding.ItemLearnSubscribeBinding
import com.zenvetia.calligraphy.utils.LayoutInflaterUtils
import com.zenvetia.calligraphy.base.banner.BannerV

class LearnSubscribeAdapter: BannerV.BaseBannerAdapter<BannerItemViewHolder>() {

    /**
     * The list order is the page order, and getItemCount follows its size.
     */
    private val dataList: ArrayList<Int> = arrayListOf(
        DrawableRes.learn_subscribe_first,
        DrawableRes.learn_subscribe_second,
        DrawableRes.learn_subscribe_third,
        DrawableRes.learn_subscribe_fourth
    )

    override fun getItemCount(): Int {
        return dataList.size
    }

    override fun onBindViewHolder(holder: BannerItemViewHolder, position: Int) {
        holder.setImage(dataList[position])
    }

    override fun onCreateViewHolder(container: ViewGroup, viewType: Int): BannerItemViewHolder {
        val binding = ItemLearnSubscribeBinding.inflate(
            LayoutInflaterUtils.from(container), container, false
        )
        return BannerItemViewHolder(binding)
    }

}
