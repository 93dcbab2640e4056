/*
 * Binds a list of tag strings into RecyclerView rows, one tag text per row. Unlike the per-comment
 * tag adapter, its list can be swapped later through setItems, which redraws every row.
 */
package com.zenvetia.dailystudy.quality

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.zenvetia.appblogic.databinding.CourseDetailCommentTagBinding
import com.zenvetia.core.ui.base.BaseRecyclerAdapter

class CommentTagAdapter(private var list: List<String>): BaseRecyclerAdapter<CommentTagAdapter.ViewHolder>(){

    class ViewHolder(
        private val binding: CourseDetailCommentTagBinding
    ): RecyclerView.ViewHolder(binding.root) {

        fun bind(content: String){
            binding.tagText.text = content
        }
    }

    override fun getDataCount(): Int {
        return list.size
    }

    override fun onCreateDataViewHolder(
        group: ViewGroup?,
        viewType: Int
    ): RecyclerView.ViewHolder {
        // Requires a non-null parent; the view is inflated unattached for RecyclerView to add.
        return ViewHolder(CourseDetailCommentTagBinding.inflate(LayoutInflater.from(group!!.context), group, false))
    }

    override fun onBindDataViewHolder(
        holder: ViewHolder?,
        position: Int
    ) {
        holder?.bind(list[position])
    }

    /**
     * Swaps the list reference and redraws every row.
     */
    fun setItems(list: List<String>){
        this.list = list
        notifyDataSetChanged()
    }

}
