/*
 * Shows a product's labels as small tags with white text, each showing the label's text as it is.
 * setData accepts a list that may be null and redraws every tag.
 */
package com.zenvetia.mall.product

import android.content.Context
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.ids.DrawableRes

/**
 * The product's labels (ProductDetailDataObject.labels), one tag each.
 */
class MallProductLabelAdapter(private val context: Context) : RecyclerView.Adapter<MallProductLabelAdapter.Holder>() {

    private var data: List<String> = emptyList()

    fun setData(list: List<String>?) {
        // A null list becomes empty, so no tags are shown.
        data = list.orEmpty()
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Holder {
        // 4dp converted to pixels; tags get twice that on the left and right, the same sizing as
        // the coupon tags.
        val padding = (4 * context.resources.displayMetrics.density).toInt()
        return Holder(TextView(context).apply {
            setBackgroundResource(DrawableRes.adapter_home_mall_good_bcg_label)
            setPadding(padding * 2, padding, padding * 2, padding)
            setTextColor(0xFFFFFFFF.toInt())
            textSize = 11f
        })
    }

    override fun onBindViewHolder(holder: Holder, position: Int) {
        holder.text.text = data[position]
    }

    override fun getItemCount(): Int = data.size

    class Holder(val text: TextView) : RecyclerView.ViewHolder(text)
}
