/*
 * Shows each coupon amount of a product as a small tag with white text. formatAmount formats the
 * amount, and the result is placed in the coupon string resource. setData replaces the list and
 * redraws the whole list at once.
 */
package com.zenvetia.mall.product

import android.content.Context
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.ids.DrawableRes
import app.ids.StringResources
import com.zenvetia.calligraphy.utils.formatAmount

/**
 * The coupon amounts a product offers (ProductDetailDataObject.couponList), one tag each.
 */
class MallProductCouponAdapter(private val context: Context) : RecyclerView.Adapter<MallProductCouponAdapter.Holder>() {

    private var data: List<Double> = emptyList()

    fun setData(list: List<Double>) {
        data = list
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Holder {
        // 4dp converted to pixels; the tag gets twice that on the left and right. At density 2,
        // for example, that is 16 px on each side and 8 px at the top and bottom.
        val padding = (4 * context.resources.displayMetrics.density).toInt()
        return Holder(TextView(context).apply {
            setBackgroundResource(DrawableRes.adapter_home_mall_good_bcg_coupon)
            setPadding(padding * 2, padding, padding * 2, padding)
            setTextColor(0xFFFFFFFF.toInt())
            textSize = 11f
        })
    }

    override fun onBindViewHolder(holder: Holder, position: Int) {
        holder.text.text = context.getString(StringResources.adapter_mall_product_coupon_text, data[position].formatAmount())
    }

    override fun getItemCount(): Int = data.size

    class Holder(val text: TextView) : RecyclerView.ViewHolder(text)
}
