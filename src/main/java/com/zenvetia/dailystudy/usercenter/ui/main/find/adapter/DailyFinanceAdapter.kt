/*
 * Displays finance entries in a list, with a title on each row and a rank badge on the first three
 * rows. The base adapter calls getDataCount and the data hooks. bind reads items by position at
 * bind time, so updateItems replaces the whole list and redraws every row. A row click passes the
 * entity captured at bind time to the single listener set through setOnItemClickListener.
 */
package com.zenvetia.dailystudy.usercenter.ui.main.find.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.ids.DrawableRes
import com.zenvetia.appblogic.databinding.DailyFinanceItemBinding
import com.zenvetia.core.ui.base.BaseRecyclerAdapter
import com.zenvetia.dailystudy.usercenter.entity.FinanceItemEntity

class DailyFinanceAdapter(
    private val context: Context,
    list: List<FinanceItemEntity>
) :
    BaseRecyclerAdapter<DailyFinanceAdapter.ViewHolder>() {

    /**
     * Anyone can read this, but only updateItems replaces it, so every list change goes through
     * notifyDataSetChanged.
     */
    var items: List<FinanceItemEntity> = list
        private set

    private var clickListener: ((FinanceItemEntity) -> Unit)? = null;

    private val layoutInflater: LayoutInflater =
        LayoutInflater.from(this@DailyFinanceAdapter.context)

    override fun getDataCount(): Int = items.size

    override fun onCreateDataViewHolder(
        group: ViewGroup?,
        viewType: Int
    ): RecyclerView.ViewHolder {
        val binding = DailyFinanceItemBinding.inflate(layoutInflater, group, false)
        return ViewHolder(binding)
    }

    override fun onBindDataViewHolder(
        holder: ViewHolder?,
        position: Int
    ) {
        // The base signature allows a null holder; in that case nothing is bound.
        holder?.bind(position)
    }

    fun setOnItemClickListener(listener: (FinanceItemEntity) -> Unit) {
        clickListener = listener
    }

    fun updateItems(list: List<FinanceItemEntity>) {
        items = list
        notifyDataSetChanged()
    }

    inner class ViewHolder(private val binding: DailyFinanceItemBinding) :
        RecyclerView.ViewHolder(binding.root) {
        fun bind(position: Int) {
            val entity = items[position]
            binding.tvFinanceTitle.text = entity.pageTitle;

            // Only the first three rows get a rank badge image. Rows from index 3 on have it
            // cleared here.
            when (position) {
                0 -> {
                    binding.sequence.setImageResource(DrawableRes.sequence_1)
                }
                1 -> {
                    binding.sequence.setImageResource(DrawableRes.sequence_2)
                }
                2 -> {
                    binding.sequence.setImageResource(DrawableRes.sequence_3)
                }
                else -> {
                    // Holders are recycled, so a row that earlier showed position 0 would
                    // otherwise keep the first badge.
                    binding.sequence.setImageDrawable(null)
                }
            }

            binding.root.setOnClickListener {
                // The lambda reads clickListener when the row is clicked, so a listener set after
                // binding still receives the click; with none set, the click does nothing.
                clickListener?.invoke(entity)

            }
        }
    }

}
