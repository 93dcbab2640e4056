/*
 * Binds a MallHomeSpuBean into the weekend product layout, setting only the image and the
 * formatted price. create inflates the layout without attaching it to the parent.
 */
package com.zenvetia.mall.home.mall

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.zenvetia.appblogic.databinding.ItemMallWeekendBinding
import com.zenvetia.calligraphy.utils.formatPrice
import com.zenvetia.calligraphy.utils.getLayoutInflate
import com.zenvetia.mall.home.mall.bean.MallHomeSpuBean

class WeekendProdHolder(val binding: ItemMallWeekendBinding) :
    RecyclerView.ViewHolder(
        binding.root
    ) {
    companion object {
        fun create(parent: ViewGroup): WeekendProdHolder {
            val binding =
                ItemMallWeekendBinding.inflate(parent.getLayoutInflate(), parent, false)
            return WeekendProdHolder(binding)
        }
    }

    /**
     * Only these two views are set, so every other view in the layout keeps its defined content.
     */
    fun bind(item: MallHomeSpuBean) {
        binding.image.setImageURI(item.imageUrl)
        binding.price.text = item.price.formatPrice()
    }
}
