/*
 * Shows a share-course row as disabled. It reuses the base binding, then swaps in the disabled
 * checkbox drawable, greys the four text views and chooses the status text from submitStatus.
 */
package com.zenvetia.calligraphy.ui.bbs.painting.frame

import android.graphics.Color
import com.zenvetia.calligraphy.ui.bbs.painting.frame.bean.ShareCourseInfoBean
import com.zenvetia.module.bbs.databinding.ItemImageShareworkBinding
import app.ids.DrawableRes

class ShareCourseDisableViewHolder(mBind: ItemImageShareworkBinding) : ShareCourseViewHolder(mBind) {
    override fun bind(item: ShareCourseInfoBean) {
        // The base bind runs first, so the drawable, colours and status text set below override
        // anything it sets on these views.
        super.bind(item)
        binding.cbItem.setButtonDrawable(DrawableRes.image_sharework_item_disable)
        binding.tvTitle.setTextColor(Color.parseColor("#BBBBBB"))
        binding.tvDesc.setTextColor(Color.parseColor("#CCCCCC"))
        binding.tvContent.setTextColor(Color.parseColor("#CCCCCC"))
        binding.tvStatus.setTextColor(Color.parseColor("#AAAAAA"))
        val submitStatus = item.submitStatus
        // Only a submitStatus of 1 shows the submitted label; null or any other value shows the
        // not-started label.
        if (submitStatus != null && submitStatus == 1) {
            binding.tvStatus.text = "已提交"
        }else {
            binding.tvStatus.text = "未开始"
        }
    }
}
