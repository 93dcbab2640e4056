/*
 * Binds divination record entities to list rows and passes the record of a tapped row to the
 * onItem callback that the caller supplies. updateList swaps in a new list reference and redraws
 * every row, so the list the caller passes in is the one that is displayed.
 */
package com.zenvetia.dailystudy.usercenter.ui.main.find.zhouyi

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.zenvetia.appblogic.databinding.DivinationRecordItemBinding
import com.zenvetia.core.ui.base.BaseRecyclerAdapter
import com.zenvetia.dailystudy.usercenter.entity.DivinationRecordItemEntity

class BirthdayDivinationRecordAdapter(
    private var items: List<DivinationRecordItemEntity>,
    private val onItem: (DivinationRecordItemEntity) -> Unit
) : BaseRecyclerAdapter<BirthdayDivinationRecordAdapter.ViewHolder>() {

    override fun getDataCount(): Int = items.size

    override fun onCreateDataViewHolder(
        parent: ViewGroup?,
        viewType: Int
    ): RecyclerView.ViewHolder {
        val binding = DivinationRecordItemBinding.inflate(LayoutInflater.from(parent!!.context), parent, false)
        return ViewHolder(binding)
    }

    override fun onBindDataViewHolder(holder: ViewHolder?, position: Int) {
        holder?.bind(items[position])
        holder?.itemView?.setOnClickListener { onItem(items[position]) }
    }

    fun updateList(list: List<DivinationRecordItemEntity>) {
        items = list
        notifyDataSetChanged()
    }

    class ViewHolder(private val binding: DivinationRecordItemBinding)
        : RecyclerView.ViewHolder(binding.root) {

        fun bind(entity: DivinationRecordItemEntity) {
            binding.tvTitle.text = "周易五行命理—八字测算"

            // Only the exact string "male" counts as male; any other value, null included, shows 女
            // in the unselected style, which matches the 0/1 mapping in the record activity.
            if ("male" == entity.sex) {
                binding.tvGender.isSelected = true
                binding.tvGender.text = "男"
            } else {
                binding.tvGender.isSelected = false
                binding.tvGender.text = "女"
            }

            // A null date still shows its prefix, followed by nothing.
            binding.tvGregorian.text = "公历 ${entity.gregorianCalendar ?: ""}"
            binding.tvLunar.text = "农历 ${entity.lunarCalendar ?: ""}"
        }
    }
}
