/*
 * Binds a MallHomeSpuBean into the product card used inside category rows. The card shows the
 * image, the name, the formatted price and a struck-through original price.
 */
package com.zenvetia.mall.home.mall

import android.graphics.Paint
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.zenvetia.appblogic.databinding.ItemMallSpuProdBinding
import com.zenvetia.calligraphy.utils.formatAmount
import com.zenvetia.calligraphy.utils.formatPrice
import com.zenvetia.calligraphy.utils.getLayoutInflate
import com.zenvetia.mall.home.mall.bean.MallHomeSpuBean

class SpuProdHolder(val binding: ItemMallSpuProdBinding) :
    RecyclerView.ViewHolder(
        binding.root
    ) {

    companion object {
        fun create(parent: ViewGroup): SpuProdHolder {
            val binding =
                ItemMallSpuProdBinding.inflate(parent.getLayoutInflate(), parent, false)
            return SpuProdHolder(binding)
        }
    }

    fun bind(item: MallHomeSpuBean) {
        binding.image.setImageURI(item.imageUrl)
        binding.title.text = item.name
        binding.price.text = item.price.formatPrice()
        // originalPrice is formatted by formatAmount and prefixed with the yuan sign here, while
        // price is shown exactly as formatPrice returns it.
        binding.originalPrice.text = "¥" + item.originalPrice.formatAmount()
        // Assigning flags replaces every existing paint flag with only strike-through plus
        // anti-aliasing.
        binding.originalPrice.paint.flags = Paint.STRIKE_THRU_TEXT_FLAG or Paint.ANTI_ALIAS_FLAG
    }
}
