/*
 * Lists the categories of one SkuBean and keeps a single selected category, stored as a
 * one-element SkuBean in selectedSku. setSku must run before any click, because a click copies
 * skuType and skuTypeName from the stored sku. selectedSku can also be preset or replaced from
 * outside, and that alone refreshes no rows.
 */
package com.zenvetia.calligraphy.ui.bbs.send

import android.view.ViewGroup
import com.zenvetia.core.ui.BaseNoHeadRecyclerAdapter
import com.zenvetia.calligraphy.ui.bbs.send.bean.SkuBean
import com.zenvetia.calligraphy.ui.bbs.send.bean.SkuCategoryBean
import com.zenvetia.calligraphy.utils.LayoutInflaterUtils
import com.zenvetia.module.bbs.databinding.ItemFragmentCategoryBinding

class CategoryAdapter : BaseNoHeadRecyclerAdapter<SkuCategoryBean, CategoryHolder>() {

    var selectedSku: SkuBean? = null

    private var sku: SkuBean? = null

    override fun onBindViewHolder(holder: CategoryHolder, position: Int) {
        holder.binding.textView.text = dataList[position].taskTypeName
        // Highlighted only when selectedSku's list contains this item; a null selectedSku or a
        // null list leaves it unselected.
        holder.binding.textView.isSelected =
            selectedSku?.list?.contains(dataList[position]) == true
        holder.binding.textView.setOnClickListener {
            // Single selection: a newly clicked category replaces the current one
            selectedSku?.list?.getOrNull(0).also {
                // A null selectedSku gives null here, so the first click always creates a
                // selection. Clicking the already selected item skips the rebuild but still
                // reaches itemClickListener below.
                if (it != dataList[position]) {
                    selectedSku = SkuBean(
                        sku!!.skuType,
                        sku!!.skuTypeName,
                        arrayListOf(dataList[position])
                    )
                    notifyDataSetChanged()
                }
                itemClickListener?.onItemClick(holder.itemView, position)
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CategoryHolder {
        return CategoryHolder(
            ItemFragmentCategoryBinding.inflate(
                LayoutInflaterUtils.from(parent),
                parent,
                false
            )
        )
    }

    fun setSku(skuBean: SkuBean) {
        sku = skuBean
        setData(skuBean.list.orEmpty())
    }

    fun updateSelectedSku(skuBean: SkuBean?) {
        selectedSku = skuBean
    }

}
