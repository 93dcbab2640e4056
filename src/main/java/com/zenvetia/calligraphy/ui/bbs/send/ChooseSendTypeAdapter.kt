/*
 * Lays out a list of SendType values as rows of up to three and forwards a tapped item to an
 * OnSendTypeClickListener. getItemCount and getItemViewType both derive the rows from
 * dataList.size. Full rows use the three-item holder, and only the last row switches to the one-
 * or two-item holder when the size leaves a remainder of 1 or 2. onBindViewHolder then reads
 * indices from position * 3 onward and trusts the view type to say how many exist.
 */
package com.zenvetia.calligraphy.ui.bbs.send

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.zenvetia.calligraphy.base.BaseNoHeadRecyclerViewAdapter

/**
 * Each adapter position is one row of up to three SendType items from dataList.
 */
class ChooseSendTypeAdapter : BaseNoHeadRecyclerViewAdapter<SendType>() {

    /**
     * These values are the view types returned by getItemViewType and matched in
     * onCreateViewHolder.
     */
    private val viewTypeThree = 2
    private val viewTypeTwo = 1
    private val viewTypeOne = 0

    private var listener: OnSendTypeClickListener? = null

    fun setListener(listener: OnSendTypeClickListener?) {
        this.listener = listener
    }

    // Each row shows three items; the last row may hold fewer
    override fun getItemCount(): Int {
        // For example, 7 items give 7 / 3 + 1 = 3 rows, 6 items give 2 rows, and an empty list
        // gives 0.
        return if (dataList.size % 3 > 0) {
            dataList.size / 3 + 1
        } else {
            dataList.size / 3
        }
    }

    override fun getItemViewType(position: Int): Int {
        // With 8 items the remainder is 2, so rows 0 and 1 take three items and row 2, the last,
        // takes the two-item holder for indices 6 and 7.
        return when (dataList.size % 3) {
            1 -> {
                if (position == itemCount - 1) {
                    viewTypeOne
                } else {
                    viewTypeThree
                }
            }
            2 -> {
                if (position == itemCount - 1) {
                    viewTypeTwo
                } else {
                    viewTypeThree
                }
            }
            else -> {
                viewTypeThree
            }
        }
    }


    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is SendTypeViewThreeHolder) {
            // Row 1 reads indices 3, 4 and 5. A three-item holder never lands on a short row, so
            // all three indices exist.
            val first = dataList[position * 3]
            val second = dataList[position * 3 + 1]
            val third = dataList[position * 3 + 2]
            holder.bind(first, second, third)
            // The handlers read listener and dataList at click time, so a later setListener call
            // also reaches rows that are already bound.
            holder.binding.first.root.setOnClickListener {
                listener?.onSendTypeClick(dataList[position * 3])
            }
            holder.binding.second.root.setOnClickListener {
                listener?.onSendTypeClick(dataList[position * 3 + 1])
            }
            holder.binding.third.root.setOnClickListener {
                listener?.onSendTypeClick(dataList[position * 3 + 2])
            }
        } else if (holder is SendTypeViewTwoHolder) {
            val first = dataList[position * 3]
            val second = dataList[position * 3 + 1]
            holder.bind(first, second)
            holder.binding.first.root.setOnClickListener {
                listener?.onSendTypeClick(dataList[position * 3])
            }
            holder.binding.second.root.setOnClickListener {
                listener?.onSendTypeClick(dataList[position * 3 + 1])
            }
        } else if (holder is SendTypeViewOneHolder) {
            val first = dataList[position * 3]
            holder.bind(first)
            holder.binding.root.setOnClickListener {
                listener?.onSendTypeClick(dataList[position * 3])
            }
        }
    }


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            viewTypeThree -> {
                return SendTypeViewThreeHolder.create(parent)
            }
            viewTypeTwo -> {
                return SendTypeViewTwoHolder.create(parent)
            }
            else -> {
                // viewTypeOne, and any other value, falls through to the one-item holder.
                return SendTypeViewOneHolder.create(parent)
            }
        }

    }
}
