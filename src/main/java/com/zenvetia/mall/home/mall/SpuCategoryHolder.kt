/*
 * Shows one category row: a tinted header with a title and a more button, above a horizontal
 * nested list of products. create builds a MallSpuProdAdapter and the list spacing once for each
 * holder. bind then passes the category into that adapter and refreshes it, so a recycled holder
 * keeps using the same adapter. The more button logs a click and opens MallCategoryActivity for
 * the category id.
 */
package com.zenvetia.mall.home.mall

import android.content.res.ColorStateList
import android.graphics.Color
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.recyclerview.widget.RecyclerView
import com.zenvetia.appblogic.databinding.ItemMallSpuBinding
import com.zenvetia.core.ui.SimpleItemDecoration
import com.zenvetia.calligraphy.utils.DisplayUtils
import com.zenvetia.calligraphy.utils.StatisticsHelper
import com.zenvetia.calligraphy.utils.getLayoutInflate
import com.zenvetia.mall.home.mall.bean.MallCategroyBean
import app.util.ClickTracker

class SpuCategoryHolder(private val binding: ItemMallSpuBinding) :
    RecyclerView.ViewHolder(
        binding.root
    ) {
    companion object {
        /**
         * Five header tints, picked in turn by row position.
         */
        private val colors = arrayListOf<String>(
            "#FF9767",
            "#FFB259",
            "#FC7882",
            "#9B81F1",
            "#2BD292",
        )

        fun create(parent: ViewGroup): SpuCategoryHolder {
            val binding =
                ItemMallSpuBinding.inflate(parent.getLayoutInflate(), parent, false)
            // The nested adapter is set once here, and bind reaches it through a safe cast instead
            // of creating a new one.
            binding.recyclerView.adapter = MallSpuProdAdapter()
            binding.recyclerView.addItemDecoration(
                SimpleItemDecoration.Builder().setOrientation(LinearLayoutCompat.HORIZONTAL)
                    .setDividerHeight((10 * DisplayUtils.dpUnitValue).toInt())
                    .setShowLast(true).build()
            )
            return SpuCategoryHolder(binding)
        }
    }

    private fun onMoreClick(item: MallCategroyBean, v: View) {
        ClickTracker.trackClick(v)
        StatisticsHelper.onClick("click_btn_spulistmore", "mallhomepage", item.id.toString())
        v.context.startActivity(MallCategoryActivity.newIntent(v.context, item.id))
    }

    /**
     * Every bind replaces the more-button listener, so a tap always refers to the category bound
     * last.
     */
    fun bind(item: MallCategroyBean, position: Int) {
        // For example, position 7 picks index 7 % 5 = 2, which is "#FC7882", so rows five apart
        // share a tint.
        binding.tintView.backgroundTintList =
            ColorStateList.valueOf(Color.parseColor(colors[position % 5]))
        binding.moreButton.setOnClickListener { v -> onMoreClick(item, v) }
        binding.titleText.text = item.name
        (binding.recyclerView.adapter as? MallSpuProdAdapter)?.setCategory((item))
        (binding.recyclerView.adapter as? MallSpuProdAdapter)?.notifyDataSetChanged()
    }

}
