/*
 * Shows a flat list of fund entries in a RecyclerView as two row kinds: section titles and fund
 * rows. getItemViewType picks the kind for each item, onCreateViewHolder builds the matching
 * holder, and onBindViewHolder fills it from the same list. Nothing shows until setItems is
 * called.
 */
package com.zenvetia.dailystudy.usercenter.ui.main.fund

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView

class FundAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    private var items: MutableList<FundList> = mutableListOf()

    companion object {
        private const val ITEM_FUND_TITLE = 1

        private const val ITEM_FUND_BODY = 2
    }

    fun setItems(value: MutableList<FundList>) {
        // Keeps the caller's list itself rather than a copy, then redraws every row.
        items = value
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int {
        return items.size
    }

    // Items with a label are section titles, the rest are fund rows
    override fun getItemViewType(position: Int): Int {
        val item = items[position]
        // A null or empty label makes a fund row; any other text makes a title.
        return if (!item.fundLabel.isNullOrEmpty()) {
            ITEM_FUND_TITLE
        } else {
            ITEM_FUND_BODY
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = items[position]
        when (holder) {
            is FundTitleItemHolder -> {
                // The flag is true only for a title in the first position of the list.
                holder.bindTitle(item.fundLabel ?: "", position == 0)
            }

            is FundBodyItemHolder -> {
                holder.bind(item)
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // Any unknown view type also falls back to a title holder.
        return when (viewType) {
            ITEM_FUND_TITLE -> FundTitleItemHolder(parent)

            ITEM_FUND_BODY -> FundBodyItemHolder(parent)

            else -> FundTitleItemHolder(parent)
        }
    }
}
