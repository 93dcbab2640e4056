/*
 * Feeds ClassInfo items to live-class card holders and forwards clicks to an ItemClickListener.
 * Every position gets the same view type. With more than one item, all cards use the narrower
 * small holder. With one or zero items, the card uses the big holder. setItems replaces the list
 * and redraws everything.
 */
package com.zenvetia.dailystudy.learn.adapter

import android.content.Context
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.zenvetia.dailystudy.usercenter.ui.main.find.adapter.FreeCourseAdapter
import live.ClassInfo

class LearnTodayLiveRvAdapter(
    mContext: Context,
    private var allowUnlock: Boolean = false
) : RecyclerView.Adapter<LearnTodayLiveBigHolder>() {

    private var items: List<ClassInfo>? = null
    /**
     * Only called for positions below getItemCount, which is 0 while items is null.
     */
    private fun getItem(position: Int) = items!![position]

    override fun onBindViewHolder(holder: LearnTodayLiveBigHolder, position: Int) {
        holder.bind(getItem(position))
        holder.mViewBinding.root.setOnClickListener {
            // Rechecks the list when the click happens, using the position captured at bind time.
            if (!items.isNullOrEmpty() && items?.get(position) != null) {
                listener?.onItemClick(items!![position])
            }
        }
    }

    override fun getItemCount() = items?.size ?: 0
    override fun getItemViewType(position: Int): Int {
        // The type depends only on list size: for example, 3 items give type 1 (small) at every
        // position, and 1 item gives type 0 (big).
        return if ((items?.size ?: 0) > 1) 1 else 0
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): LearnTodayLiveBigHolder {
        return if(viewType == 0){
            LearnTodayLiveBigHolder(parent,allowUnlock)
        }else{
            return LearnTodayLiveSmallHolder(parent,allowUnlock)
        }
    }

    var listener: FreeCourseAdapter.ItemClickListener? = null


    /**
     * Passing null empties the list, and getItemCount then returns 0.
     */
    fun setItems (items: List<ClassInfo>?){
        this.items = items
        notifyDataSetChanged()
    }

    companion object
}
