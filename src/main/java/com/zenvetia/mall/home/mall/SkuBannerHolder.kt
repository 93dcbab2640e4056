/*
 * Wraps the product-card layout as a BannerV page and fills it from a MallHomeProdBean.
 * RecommendBannerAdapter builds it with create and reads binding to attach its click listeners.
 */
package com.zenvetia.mall.home.mall

import android.view.View
import android.view.ViewGroup
import com.zenvetia.appblogic.databinding.ItemMallFoundSkuProdBinding
import com.zenvetia.calligraphy.base.banner.BannerV
import com.zenvetia.calligraphy.utils.formatPrice
import com.zenvetia.calligraphy.utils.getLayoutInflate
import com.zenvetia.mall.home.mall.bean.MallHomeProdBean
import numbers.orDefault

class SkuBannerHolder(val binding: ItemMallFoundSkuProdBinding) : BannerV.BannerViewHolder(binding.root) {
    companion object {
        fun create(parent: ViewGroup): SkuBannerHolder {
            val binding =
                ItemMallFoundSkuProdBinding.inflate(parent.getLayoutInflate(), parent, false)
            return SkuBannerHolder(binding)
        }
    }

    fun bind(item: MallHomeProdBean) {
        binding.productImage.setImageURI(item.imageUrl)
        binding.titleText.text = item.title
        // Unlike SkuProdViewHolder, this holder shows the badge and limits the title to one line
        // on every bind.
        binding.badge.visibility = View.VISIBLE
        binding.titleText.maxLines = 1
        binding.priceText.text = item.price.formatPrice()
        // The sold count goes through orDefault before it is joined to the fixed text prefix.
        binding.subText.text = "已售:" + item.soldCount.orDefault()
    }
}
