/*
 * Extends the header/footer adapter so that an empty data list can show one placeholder row
 * instead of nothing. getItemCount reports a single row when a factory is set and the list is
 * empty. getItemViewType maps that row to type 1001, onCreateViewHolder builds it from the stored
 * factory, and onBindViewHolder leaves it unbound.
 */
package com.zenvetia.calligraphy.ui.bbs.mycomment.receive

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.zenvetia.calligraphy.base.HFRecyclerViewAdapter
import com.zenvetia.message.ui.groupnewnotice.UnknownHolder

abstract class HFEmptyRecyclerViewAdapter<T,VH:RecyclerView.ViewHolder>: HFRecyclerViewAdapter<T, VH>() {

    /**
     * Null means no empty view, so counts and view types fall through to the base adapter's normal
     * header, data and footer layout.
     */
    private var emptyViewFactory: ((ViewGroup) -> RecyclerView.ViewHolder)? = null


    override fun getItemCount(): Int {
        return if (emptyViewFactory != null && getDataList().isEmpty()) {
            1
        } else {
            super.getItemCount()
        }
    }

    // 999: header, 1000: footer, 1001: empty view
    override fun getItemViewType(position: Int): Int {
        return when {
            position < getHeaderCount() -> 999
            // Example with no headers or footers, an empty list and a factory set: itemCount is 1,
            // and position 0 fails both bounds checks (0 > 1-1-0 is false), so it reaches the 1001
            // branch.
            position > itemCount - 1 - getFooterCount() -> 1000
            emptyViewFactory != null && getDataList().isEmpty() -> 1001
            else -> getDataItemViewType(position)
        }
    }

    override fun onBindViewHolder(holder: VH, position: Int) {
        when (getItemViewType(position)) {
            999, 1000, 1001 -> {
                // header, footer and empty views are not bound
            }
            else -> {
                // UnknownHolder fallbacks are not data holders, so they are skipped rather than
                // handed to onBindDataViewHolder with a mapped position.
                if(holder !is UnknownHolder)
                    onBindDataViewHolder(holder,getDataPosition(position))
            }
        }
    }


    /**
     * Header, footer and empty holders are plain RecyclerView.ViewHolder values returned through
     * unchecked casts to VH; when a creator or factory yields null, an UnknownHolder fills the
     * slot.
     */
    @Suppress("UNCHECKED_CAST")
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): VH {
        val viewHolder: RecyclerView.ViewHolder
        return when (viewType) {
            999 -> {
                viewHolder = getHeaderViewCreator()?.invoke(parent)
                        ?: UnknownHolder(parent)
                viewHolder as VH
            }
            1000 -> {
                viewHolder = getFooterViewCreator()?.invoke(parent)
                        ?: UnknownHolder(parent)

                viewHolder as VH
            }
            1001 -> {
                viewHolder = emptyViewFactory?.invoke(parent)
                        ?: UnknownHolder(parent)

                viewHolder as VH
            }
            else -> {
                viewHolder = onCreateDataViewHolder(parent, viewType)
                viewHolder
            }
        }
    }

    fun setEmptyViewFactory(holderView: (ViewGroup) -> RecyclerView.ViewHolder){
        emptyViewFactory = holderView
    }
}
