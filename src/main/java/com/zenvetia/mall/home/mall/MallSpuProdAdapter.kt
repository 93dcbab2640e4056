/*
 * Lists the products of one category row, followed by a single footer that opens
 * MallCategoryActivity for that category. The view type is chosen by comparing the position with
 * the product count, so positions 0 to n-1 are products and position n is the footer.
 */
package com.zenvetia.mall.home.mall

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.zenvetia.calligraphy.utils.StatisticsHelper
import com.zenvetia.mall.home.mall.bean.MallCategroyBean
import com.zenvetia.mall.product.MallProductDetailActivity

/**
 * The products of one category row, then a "more" footer that opens the category.
 */
class MallSpuProdAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    private var category: MallCategroyBean? = null

    fun setCategory(item: MallCategroyBean) {
        category = item
    }

    /**
     * The getter reads the current category on each call, so the count and the view types follow
     * setCategory without keeping a copy.
     */
    private val products get() = category?.productList.orEmpty()

    override fun getItemViewType(position: Int): Int = if (position < products.size) TYPE_PRODUCT else TYPE_FOOTER

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
        if (viewType == TYPE_PRODUCT) SpuProdHolder.create(parent) else SpuProdFooterHolder.create(parent)

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (holder) {
            is SpuProdHolder -> {
                val item = products[position]
                holder.bind(item)
                holder.binding.root.setOnClickListener { v ->
                    StatisticsHelper.onClick("click_card_spulist", "mallhomepage", item.productSpuId.toString())
                    v.context.startActivity(MallProductDetailActivity.createIntent(v.context, item.productSpuId))
                }
            }
            is SpuProdFooterHolder -> holder.binding.root.setOnClickListener { v ->
                val id = category?.id ?: return@setOnClickListener
                v.context.startActivity(MallCategoryActivity.newIntent(v.context, id))
            }
        }
    }

    /**
     * An empty or missing product list shows no footer either; 3 products give 4 items, and the
     * fourth is the footer.
     */
    override fun getItemCount(): Int = if (products.isEmpty()) 0 else products.size + 1

    companion object {
        private const val TYPE_PRODUCT = 0
        private const val TYPE_FOOTER = 1
    }
}
