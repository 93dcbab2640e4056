/*
 * Shows a list of strings as grid cells. setItems swaps the whole list and refreshes every row.
 * Each cell is bound by ViewHolder, which strips parenthesised text and toggles separator lines by
 * position.
 */
package com.zenvetia.dailystudy.usercenter.ui.main.find.zhouyi

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.zenvetia.appblogic.databinding.BirthdayDivinationResultMpItemBinding
import com.zenvetia.core.ui.base.BaseRecyclerAdapter

class DivinationResultMpAdapter(list: List<String>): BaseRecyclerAdapter<DivinationResultMpAdapter.ViewHolder>() {
    private var array: List<String> = list

    override fun getDataCount(): Int {
        return array.size
    }

    override fun onCreateDataViewHolder(parent: ViewGroup?, viewType: Int): RecyclerView.ViewHolder {
        val binding = BirthdayDivinationResultMpItemBinding.inflate(
            LayoutInflater.from(parent!!.context), parent, false
        )
        return ViewHolder(binding)
    }

    override fun onBindDataViewHolder(holder: ViewHolder?, position: Int) {
        holder?.bind(array.get(position), position)
    }

    public fun setItems(list:List<String>){
        this.array = list
        this.notifyDataSetChanged()
    }

    class ViewHolder(private val binding: BirthdayDivinationResultMpItemBinding) :
        RecyclerView.ViewHolder(binding.root) {
        fun bind(content: String, position: Int) = with(binding) {
            // The greedy pattern removes everything from the first "(" to the last ")", so
            // "甲(乙)丙(丁)" becomes "甲". Full-width brackets are left untouched.
            tvContent.text = content.replace("\\(.*\\)".toRegex(), "")
            // The first four positions hide the horizontal line. From position 4 on, the vertical
            // line shows except at positions 3, 7, 11 and so on. For example, position 5 shows
            // both lines and position 7 hides the vertical one.
            horizontalLine.visibility = if (position < 4) View.INVISIBLE else View.VISIBLE
            verticalLine.visibility = if (position >= 4 && position % 4 != 3) View.VISIBLE else View.INVISIBLE
        }
    }
}
