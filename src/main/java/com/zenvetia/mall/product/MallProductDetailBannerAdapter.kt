/*
 * Turns a product's pictures into banner pages. The adapter watches the view model's productDetail
 * and splits its comma-separated headImg into image URLs, one page each, redrawing on every
 * change.
 */
package com.zenvetia.mall.product

import android.content.Context
import android.view.ViewGroup
import androidx.lifecycle.LifecycleOwner
import com.facebook.drawee.view.SimpleDraweeView
import com.zenvetia.calligraphy.base.banner.BannerV

/**
 * The product's pictures (ProductDetailDataObject.headImg, comma-separated) as banner pages; the
 * list follows the view model's product.
 */
class MallProductDetailBannerAdapter(
    private val context: Context,
    viewModel: MallProductDetailViewModel
) : BannerV.BaseBannerAdapter<MallProductDetailBannerAdapter.Holder>() {

    private var images: List<String> = emptyList()

    /**
     * When the context owns a lifecycle, the observer stops with that lifecycle; otherwise
     * observeForever is used, and that observer stays registered.
     */
    init {
        (context as? LifecycleOwner)?.let { owner ->
            viewModel.productDetail.observe(owner) { detail -> showImages(detail?.headImg) }
        } ?: viewModel.productDetail.observeForever { detail -> showImages(detail?.headImg) }
    }

    private fun showImages(headImg: String?) {
        // Splits on commas, trims each part and drops blanks. For example, "a.jpg, ,b.jpg" gives
        // two pages, and a null headImg gives none.
        images = headImg?.split(",")?.map { it.trim() }?.filter { it.isNotEmpty() }.orEmpty()
        notifyDataSetChanged()
    }

    override fun getCount(): Int = images.size

    override fun onCreateViewHolder(container: ViewGroup, viewType: Int): Holder =
        Holder(SimpleDraweeView(context).apply {
            layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        })

    override fun onBindViewHolder(holder: Holder, position: Int) {
        // Each page's URL is handed to the drawee view to load.
        holder.image.setImageURI(images[position])
    }

    class Holder(val image: SimpleDraweeView) : BannerV.ViewHolder(image)
}
