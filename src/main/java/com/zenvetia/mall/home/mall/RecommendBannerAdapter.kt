/*
 * Feeds a list of product beans to a BannerV banner and binds each SkuBannerHolder page to one
 * item. Tapping a page logs a click and opens the product detail screen for that item's
 * productSpuId. Tapping its cart button logs a click and passes the item to the addCart callback
 * supplied by the caller.
 */
package com.zenvetia.mall.home.mall

import android.view.View
import android.view.ViewGroup
import com.zenvetia.calligraphy.base.banner.BannerV
import com.zenvetia.calligraphy.utils.StatisticsHelper
import com.zenvetia.mall.home.mall.bean.MallHomeProdBean
import com.zenvetia.mall.product.MallProductDetailActivity
import app.util.ClickTracker

class RecommendBannerAdapter(private val addCart: (MallHomeProdBean) -> Unit) :
    BannerV.BaseBannerAdapter<SkuBannerHolder>() {
    /**
     * Stays null until setItems receives a non-empty list, and every position lookup asserts that
     * it is non-null.
     */
    private var items: List<MallHomeProdBean>? = null

    private fun navigateToDetail(position: Int, v: View) {
        ClickTracker.trackClick(v)
        StatisticsHelper.onClick("click_card_hotlist", "mallhomepage", items!![position].itemId.toString())

        v.context.startActivity(
            MallProductDetailActivity.createIntent(
                v.context,
                items!![position].productSpuId
            )
        )
    }

    private fun addToCart(position: Int, v: View) {
        StatisticsHelper.onClick("click_add_hotlist", "mallhomepage", items!![position].itemId.toString())
        addCart.invoke(items!![position])
    }

    override fun getItemCount(): Int {
        // Reports zero pages while items is null, so the banner does not bind a page before data
        // arrives.
        return if (items == null) 0 else items!!.size
    }

    /**
     * The listeners capture the position from bind time and read the list at that index when
     * tapped.
     */
    override fun onBindViewHolder(holder: SkuBannerHolder?, position: Int) {
        holder?.bind(items!![position])
        holder?.binding?.root?.setOnClickListener { v -> navigateToDetail(position, v) }
        holder?.binding?.cartButton?.setOnClickListener { v -> addToCart(position, v) }
    }

    override fun onCreateViewHolder(container: ViewGroup, viewType: Int): SkuBannerHolder? {
        return SkuBannerHolder.create(container)
    }

    /**
     * A null or empty list is ignored, so the previously set items stay in place.
     */
    fun setItems(newItems: List<MallHomeProdBean>?) {
        if (newItems == null || newItems.isEmpty()) return
        items = newItems
    }
}
