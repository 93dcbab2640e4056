/*
 * Binds a MallHomeProdBean into the product-card layout for a RecyclerView row and hides the badge
 * and the cart button. The binding is public, so an adapter can attach listeners to its views.
 */
package com.zenvetia.mall.home.mall

import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.zenvetia.appblogic.databinding.ItemMallFoundSkuProdBinding
import com.zenvetia.calligraphy.utils.formatPrice
import com.zenvetia.calligraphy.utils.getLayoutInflate
import com.zenvetia.mall.home.mall.bean.MallHomeProdBean

class SkuProdViewHolder(val binding: ItemMallFoundSkuProdBinding) :
    RecyclerView.ViewHolder(binding.root) {
    companion object {
        fun create(parent: ViewGroup): SkuProdViewHolder {
            val binding =
                ItemMallFoundSkuProdBinding.inflate(parent.getLayoutInflate(), parent, false)
            return SkuProdViewHolder(binding)
        }
    }

    fun bind(item: MallHomeProdBean) {
        binding.productImage.setImageURI(item.imageUrl)
        binding.titleText.text = item.name
        binding.badge.visibility = View.GONE
        binding.priceText.text = item.price.formatPrice()
        // A null soldCount falls back to 0, so the text becomes the fixed prefix followed by 0.
        binding.subText.text = "已售:" + (item.soldCount ?: 0)
        binding.cartButton.visibility = View.GONE
    }
}
