package com.zenvetia.calligraphy.ui.bbs.postadapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.zenvetia.module.bbs.databinding.AdapterPostEmptyBinding

/**
 * The single row a list shows when it has nothing: a picture and a line of text.
 */
class ListEmptyViewHolder(private val binding: AdapterPostEmptyBinding) : RecyclerView.ViewHolder(binding.root) {

    companion object factory {
        fun create(inflater: LayoutInflater, parent: ViewGroup): ListEmptyViewHolder {
            return ListEmptyViewHolder(AdapterPostEmptyBinding.inflate(inflater, parent, false))
        }
    }

    fun bind(text: String) {
        setEmptyText(text)
    }

    fun setEmptyText(text: String) {
        binding.tvEmpty.text = text
    }
}
