/*
 * Multi-select list of strings where the selection lives in the adapter, not in the views. Each
 * bind restores a row's selected state and tint from selectedItems, and each click toggles the
 * string in or out of that list. After either, the callback receives the current selection joined
 * by commas.
 */
package com.zenvetia.bf.adapter

import android.content.res.ColorStateList
import android.graphics.Color
import android.view.ViewGroup
import app.chat.StringCallback
import com.zenvetia.core.ui.BaseNoHeadRecyclerAdapter

/**
 * 评价老师列表
 */
class BfEvaluationTeacherAdapter(
    /**
     * 选择回调
     */
    private var callback: StringCallback? = null
) : BaseNoHeadRecyclerAdapter<String, BfEvaluationTeacherHolder>() {

    override fun onBindViewHolder(holder: BfEvaluationTeacherHolder, position: Int) {
        // Rows are recycled, so isSelected must be set from selectedItems before holder.bind reads
        // it.
        holder.mViewBinding.root.isSelected = selectedItems.contains(getItem(position))
        holder.mViewBinding.root.backgroundTintList = ColorStateList.valueOf(
            Color.parseColor(if (holder.mViewBinding.root.isSelected) "#FFE400" else "#EFEFEF")
        )

        // Called on every bind as well as on clicks; selecting "A" then "B" reports "A,B".
        callback?.accept(selectedItems.joinToString(","))

        holder.bind(getItem(position))

        holder.mViewBinding.root.setOnClickListener {
            val selected = holder.mViewBinding.root.isSelected

            StringBuilder().append("当前选中 ： ").append(selected)

            holder.mViewBinding.root.isSelected = !holder.mViewBinding.root.isSelected
            if (holder.mViewBinding.root.isSelected) {
                selectedItems.add(getItem(position))
                holder.mViewBinding.root.backgroundTintList =
                    ColorStateList.valueOf(Color.parseColor("#FFE400"))
            } else {
                selectedItems.remove(getItem(position))
                holder.mViewBinding.root.backgroundTintList =
                    ColorStateList.valueOf(Color.parseColor("#EFEFEF"))
            }

            callback?.accept(selectedItems.joinToString(","))
        }
    }

    // A new list (another star level) starts with nothing selected.
    override fun setData(data: List<String>?) {
        selectedItems.clear()
        super.setData(data)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BfEvaluationTeacherHolder {
        return BfEvaluationTeacherHolder(parent)
    }

    /**
     * Matched by string value, so equal strings in the list share one selection state.
     */
    private val selectedItems = arrayListOf<String>()

}
