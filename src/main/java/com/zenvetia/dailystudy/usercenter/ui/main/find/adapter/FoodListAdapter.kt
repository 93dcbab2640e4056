/*
 * Lists food entries using FoodItemHolder rows and reports each row click, with the clicked view
 * and its position, to the itemClickListener from the base adapter.
 */
package com.zenvetia.dailystudy.usercenter.ui.main.find.adapter

import android.content.Context
import android.view.ViewGroup
import com.zenvetia.core.ui.BaseNoHeadRecyclerAdapter
import com.zenvetia.dailystudy.usercenter.ui.main.find.FoodListEntity

class FoodListAdapter(mContext: Context) :
    BaseNoHeadRecyclerAdapter<FoodListEntity, FoodItemHolder>() {
    override fun onBindViewHolder(holder: FoodItemHolder, position: Int) {
        holder.bind(getItem(position))
        holder.itemView.setOnClickListener {
            // The position reported here is the one captured when this row was bound.
            itemClickListener?.onItemClick(it, position)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): FoodItemHolder {
        return FoodItemHolder(parent)
    }
}
