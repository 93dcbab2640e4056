/*
 * Shows question categories as plain TextViews built in code, and the one whose taskTypeId equals
 * selectedId is drawn in the highlight colours. setSelectedId and setList both redraw the whole
 * list. A tap only reports the category, so the highlight moves only when the caller calls
 * setSelectedId.
 */
package com.zenvetia.bf.adapter

import android.graphics.Color
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.zenvetia.calligraphy.ui.bbs.send.bean.SkuCategoryBean

/** The kinds a question can be filed under; the chosen one is highlighted, a tap chooses another. */
class QaTagAdapter(
    categories: List<SkuCategoryBean>,
    private var selectedId: Int,
    private val onTagClick: (SkuCategoryBean) -> Unit
) : RecyclerView.Adapter<QaTagAdapter.Holder>() {
    private val items = ArrayList(categories)

    class Holder(val text: TextView) : RecyclerView.ViewHolder(text)

    fun setSelectedId(id: Int) {
        selectedId = id
        notifyDataSetChanged()
    }

    fun setList(list: List<SkuCategoryBean>) {
        items.clear()
        items.addAll(list)
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Holder {
        val text = TextView(parent.context)
        // Padding is in raw pixels, not dp.
        text.setPadding(24, 12, 24, 12)
        return Holder(text)
    }

    override fun onBindViewHolder(holder: Holder, position: Int) {
        val category = items[position]
        holder.text.text = category.taskTypeName
        // Equality only: every category sharing selectedId is highlighted, and an id matching none
        // highlights nothing.
        val selected = category.taskTypeId == selectedId
        // Both colours are set in each branch so a recycled view drops an earlier highlight.
        holder.text.setTextColor(if (selected) Color.parseColor("#FF7767") else Color.parseColor("#333333"))
        holder.text.setBackgroundColor(if (selected) Color.parseColor("#FFF1EF") else Color.parseColor("#F6F7FA"))
        holder.text.setOnClickListener { onTagClick(category) }
    }

    override fun getItemCount(): Int = items.size
}
