/*
 * Binds course package rows, highlighting the order passed at construction, and forwards row
 * clicks to the item click listener kept by BaseNoHeadRecyclerAdapter.
 */
package com.zenvetia.dailystudy.learn.adapter

import android.content.Context
import android.view.View
import android.view.ViewGroup

import com.zenvetia.core.ui.BaseNoHeadRecyclerAdapter
import com.zenvetia.dailystudy.learn.entity.ValidOrderEntity

/**
 * selectedOrder is assigned only by the constructor in this class.
 */
class CoursePackageDialogRvAdapter(mContext: Context, private var selectedOrder: ValidOrderEntity?) : BaseNoHeadRecyclerAdapter<ValidOrderEntity, CoursePackageDialogHolder>() {
    override fun onBindViewHolder(holder: CoursePackageDialogHolder, position: Int) {
        holder.bind(getItem(position), selectedOrder)
        // The position is captured at bind time; with no listener set, a click does nothing.
        holder.itemView.setOnClickListener { dispatchItemClick(this, holder, position, it) }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CoursePackageDialogHolder {
        return CoursePackageDialogHolder(parent)
    }

    private fun dispatchItemClick(adapter: CoursePackageDialogRvAdapter, holder: CoursePackageDialogHolder, position: Int, view: View) {
        adapter.getItemClickListener()?.onItemClick(holder.itemView, position)
    }
}
