package com.zenvetia.calligraphy.base

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView

/**
 * A RecyclerView adapter over one list of items with an optional header row before them and an
 * optional footer row after them. Rows of data are made by onCreateDataViewHolder and filled by
 * onBindDataViewHolder with the item's index in the data list.
 */
abstract class HFRecyclerViewAdapter<T, VH : RecyclerView.ViewHolder> : RecyclerView.Adapter<VH>() {

    private val dataList = mutableListOf<T>()
    private var headerViewCreator: ((ViewGroup) -> RecyclerView.ViewHolder)? = null
    private var footerViewCreator: ((ViewGroup) -> RecyclerView.ViewHolder)? = null
    private var onItemClickListener: PositionClickListener? = null

    fun getDataList(): List<T> = dataList

    fun getItem(position: Int): T = dataList[position]

    /** Replaces the items; null clears them. */
    fun setItems(items: List<T>?) {
        dataList.clear()
        items?.let { dataList.addAll(it) }
    }

    fun addItems(items: List<T>?) {
        items?.let { dataList.addAll(it) }
    }

    /** Drops the item at this data position and redraws the list. */
    fun removeAt(position: Int) {
        dataList.removeAt(position)
        notifyDataSetChanged()
    }

    /** Redraws the row of this data position. */
    fun refreshItem(position: Int) {
        notifyItemChanged(position + getHeaderCount())
    }

    fun setHeaderCreator(creator: ((ViewGroup) -> RecyclerView.ViewHolder)?) {
        headerViewCreator = creator
    }

    fun setFooterCreator(creator: ((ViewGroup) -> RecyclerView.ViewHolder)?) {
        footerViewCreator = creator
    }

    fun getHeaderViewCreator(): ((ViewGroup) -> RecyclerView.ViewHolder)? = headerViewCreator

    fun getFooterViewCreator(): ((ViewGroup) -> RecyclerView.ViewHolder)? = footerViewCreator

    fun getHeaderCount(): Int = if (headerViewCreator != null) 1 else 0

    fun getFooterCount(): Int = if (footerViewCreator != null) 1 else 0

    fun setOnItemClickListener(listener: PositionClickListener?) {
        onItemClickListener = listener
    }

    fun getOnItemClickListener(): PositionClickListener? = onItemClickListener

    /** The index in the data list of an adapter position. */
    fun getDataPosition(position: Int): Int = position - getHeaderCount()

    open fun getDataItemViewType(position: Int): Int = TYPE_DATA

    open fun onCreateDataViewHolder(parent: ViewGroup, viewType: Int): VH =
        throw IllegalStateException("${javaClass.simpleName} makes no data rows")

    open fun onBindDataViewHolder(holder: VH, position: Int) {}

    override fun getItemCount(): Int = getHeaderCount() + dataList.size + getFooterCount()

    override fun getItemViewType(position: Int): Int = when {
        position < getHeaderCount() -> TYPE_HEADER
        position >= getHeaderCount() + dataList.size -> TYPE_FOOTER
        else -> getDataItemViewType(position)
    }

    @Suppress("UNCHECKED_CAST")
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): VH = when (viewType) {
        TYPE_HEADER -> headerViewCreator!!.invoke(parent) as VH
        TYPE_FOOTER -> footerViewCreator!!.invoke(parent) as VH
        else -> onCreateDataViewHolder(parent, viewType)
    }

    override fun onBindViewHolder(holder: VH, position: Int) {
        if (getItemViewType(position) != TYPE_HEADER && getItemViewType(position) != TYPE_FOOTER) {
            val dataPosition = getDataPosition(position)
            onBindDataViewHolder(holder, dataPosition)
            onItemClickListener?.let { listener ->
                holder.itemView.setOnClickListener { listener.onItemClick(dataPosition) }
            }
        }
    }

    companion object {
        const val TYPE_HEADER = 999
        const val TYPE_FOOTER = 1000
        const val TYPE_DATA = 0
    }
}
