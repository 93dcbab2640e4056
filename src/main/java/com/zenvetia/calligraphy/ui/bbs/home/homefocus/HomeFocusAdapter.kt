/*
 * Feeds a HomeFocusItem list to FocusListViewHolder through BaseRecyclerAdapter's count, create
 * and bind hooks. setItems stores the list as given and refreshes every row, and the listener is
 * handed to each holder when that holder is created.
 */
package com.zenvetia.calligraphy.ui.bbs.home.homefocus

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import com.zenvetia.calligraphy.utils.ListUtils
import com.zenvetia.core.ui.base.BaseRecyclerAdapter

class HomeFocusAdapter(
    private val context: Context,
) : BaseRecyclerAdapter<FocusListViewHolder>() {

    // Private
    private val inflater = LayoutInflater.from(context)

    private var items: List<HomeFocusItem>? = null
    private var listener: FocusItemListener? = null

    override fun getDataCount(): Int {
        return ListUtils.size(items)
    }

    override fun onBindDataViewHolder(holder: FocusListViewHolder, position: Int) {
        val item = items!![position]
        holder.bind(item)
    }

    override fun onCreateDataViewHolder(parent: ViewGroup, viewType: Int): FocusListViewHolder {
        return FocusListViewHolder.create(context, inflater, parent, listener)
    }

    // Public
    fun setItems(items: List<HomeFocusItem>?) {
        this.items = items
        notifyDataSetChanged()
    }

    /**
     * Holders that already exist keep the listener they were built with, so set it before the list
     * is shown.
     */
    fun setListener(listener: FocusItemListener?) {
        this.listener = listener
    }
}
