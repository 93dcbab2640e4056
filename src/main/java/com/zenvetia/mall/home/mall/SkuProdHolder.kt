/*
 * Binds a MallHomeSpuBean into the product-card layout for a RecyclerView row. The row shows the
 * image, the name, the formatted price and the market price as struck-through secondary text.
 */
package com.zenvetia.mall.home.mall

import android.graphics.Paint
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.zenvetia.appblogic.databinding.ItemMallFoundSkuProdBinding
import com.zenvetia.calligraphy.utils.formatPrice
import com.zenvetia.calligraphy.utils.getLayoutInflate
import com.zenvetia.mall.home.mall.bean.MallHomeSpuBean
import numbers.orDefault

class SkuProdHolder(private val binding: ItemMallFoundSkuProdBinding) :
    RecyclerView.ViewHolder(binding.root) {
    companion object {
        fun create(parent: ViewGroup): SkuProdHolder {
            val binding =
                ItemMallFoundSkuProdBinding.inflate(parent.getLayoutInflate(), parent, false)
            return SkuProdHolder(binding)
        }
    }

    fun bind(item: MallHomeSpuBean) {
        binding.productImage.setImageURI(item.imageUrl)
        binding.titleText.text = item.name
        binding.priceText.text = item.price.formatPrice()
        // marketPrice goes through orDefault and is shown as its plain string, without the
        // formatPrice step used for the main price.
        binding.subText.text = item.marketPrice.orDefault().toString()
        // Assigning flags replaces every existing paint flag with only strike-through and
        // anti-aliasing.
        binding.subText.paint.flags = Paint.STRIKE_THRU_TEXT_FLAG or Paint.ANTI_ALIAS_FLAG
    }
}
