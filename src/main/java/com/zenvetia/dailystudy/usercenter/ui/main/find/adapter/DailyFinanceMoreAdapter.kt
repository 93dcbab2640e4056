/*
 * Shows a growing list of finance entries, each with a title, a slash-formatted date, a view count
 * and an image, and lets callers add rows at the end. The adapter keeps the caller's mutable list
 * object itself, so appendItems grows that same list and then redraws every row. Clicking a row
 * passes its entity to the optional listener.
 */
package com.zenvetia.dailystudy.usercenter.ui.main.find.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.util.DateUtils2
import com.zenvetia.appblogic.databinding.DailyFinanceMoreItemBinding
import com.zenvetia.core.ui.base.BaseRecyclerAdapter
import com.zenvetia.dailystudy.usercenter.entity.FinanceItemEntity

class DailyFinanceMoreAdapter(
    private val context: Context,
    private val list: MutableList<FinanceItemEntity>
) :
    BaseRecyclerAdapter<DailyFinanceMoreAdapter.ViewHolder>() {

    private var clickListener: ((FinanceItemEntity) -> Unit)? = null;

    private val layoutInflater: LayoutInflater =
        LayoutInflater.from(this@DailyFinanceMoreAdapter.context)

    override fun getDataCount(): Int = list.size

    override fun onCreateDataViewHolder(
        group: ViewGroup?,
        viewType: Int
    ): RecyclerView.ViewHolder {
        val binding = DailyFinanceMoreItemBinding.inflate(layoutInflater, group, false)
        return ViewHolder(binding)
    }

    override fun onBindDataViewHolder(
        holder: ViewHolder?,
        position: Int
    ) {
        holder?.bind(position)
    }

    inner class ViewHolder(private val binding: DailyFinanceMoreItemBinding) :
        RecyclerView.ViewHolder(binding.root) {
        fun bind(position: Int) {
            val entity = list[position]
            binding.tvTitle.text = entity.pageTitle;
            binding.tvDate.text =
                DateUtils2.formatSlashDate(entity.createTime)
            binding.tvReadNumber.text = entity.viewCount
            // A null logo is passed as an empty string rather than as null.
            binding.ivPic.setImageURI(entity.pageLogo ?: "")

            binding.root.setOnClickListener {
                clickListener?.invoke(entity)
            }
        }
    }

    fun setOnItemClickListener(listener: (FinanceItemEntity) -> Unit) {
        clickListener = listener
    }

    fun appendItems(financeList: List<FinanceItemEntity>) {
        // New items go at the end, and the whole list is refreshed rather than only the added
        // range, so an empty financeList still causes a full refresh.
        list.addAll(financeList);
        notifyDataSetChanged()
    }
}
