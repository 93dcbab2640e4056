package com.zenvetia.dailystudy.learn.ui

import com.zenvetia.appblogic.databinding.ItemLearnSubscribeBinding
import com.zenvetia.calligraphy.base.banner.BannerV

/**
 * BannerV 适配器的 ViewHolder 实现
 *
 * @param binding 子项布局的 ViewBinding 对象
 */
class BannerItemViewHolder(private val binding: ItemLearnSubscribeBinding) : BannerV.ItemHolder(binding.root) {
    /**
     * 设置 Banner 图片资源
     *
     * @param imageRes 图片资源 ID
     */
    fun setImage(imageRes: Int) {
        // The item layout's root is itself the image view.
        binding.root.setImageResource(imageRes)
    }
}
