/*
 * Shows each tag string of one comment as a row in the nested tag list; the list is fixed at
 * construction, so different tags need a new adapter instance, as the comment adapter creates on
 * each bind.
 */
package com.zenvetia.dailystudy.quality

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.zenvetia.appblogic.databinding.CourseDetailCommentItemTagBinding
import com.zenvetia.core.ui.base.BaseRecyclerAdapter

class CommentItemTagAdapter(private val list: List<String>): BaseRecyclerAdapter<CommentItemTagAdapter.ViewHolder>(){

    class ViewHolder(private val binding: CourseDetailCommentItemTagBinding):
        RecyclerView.ViewHolder(binding.root){

        fun bind(content: String){
            binding.tagText.text = content // 标签内容
        }
    }

    override fun getDataCount(): Int { return list.size }

    override fun onCreateDataViewHolder(
        group: ViewGroup?,
        viewType: Int
    ): RecyclerView.ViewHolder {
        // Needs a non-null parent, and inflates unattached so RecyclerView can add the view.
        return ViewHolder(CourseDetailCommentItemTagBinding.inflate(LayoutInflater.from(group!!.context), group, false))
    }

    override fun onBindDataViewHolder(
        holder: ViewHolder?,
        position: Int
    ) {
        holder?.bind(list[position])
    }
}
