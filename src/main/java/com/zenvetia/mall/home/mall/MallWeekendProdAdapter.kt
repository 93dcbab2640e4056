/*
 * Fills the weekend offers grid of the mall home with one card per product from the list given to
 * setDataList. A tap on a card logs the product's SPU id and then opens its detail page.
 */
package com.zenvetia.mall.home.mall

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.zenvetia.calligraphy.utils.StatisticsHelper
import com.zenvetia.mall.home.mall.bean.MallHomeSpuBean
import com.zenvetia.mall.product.MallProductDetailActivity

/**
 * The weekend offers grid of the mall home; a tap opens the product.
 */
class MallWeekendProdAdapter : RecyclerView.Adapter<WeekendProdHolder>() {
    private var dataList: List<MallHomeSpuBean> = emptyList()

    /**
     * Only replaces the list; the cards change after the adapter is notified.
     */
    fun setDataList(list: List<MallHomeSpuBean>) {
        dataList = list
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): WeekendProdHolder =
        WeekendProdHolder.create(parent)

    override fun onBindViewHolder(holder: WeekendProdHolder, position: Int) {
        val item = dataList[position]
        holder.bind(item)
        holder.binding.root.setOnClickListener { v ->
            StatisticsHelper.onClick("click_card_weekend", "mallhomepage", item.productSpuId.toString())
            v.context.startActivity(MallProductDetailActivity.createIntent(v.context, item.productSpuId))
        }
    }

    override fun getItemCount(): Int = dataList.size
}
