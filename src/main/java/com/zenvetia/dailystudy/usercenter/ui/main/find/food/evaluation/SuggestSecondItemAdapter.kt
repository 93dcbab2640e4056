/*
 * Renders a fixed list of second-level suggestions, each an optional title followed by content
 * text. The list is given at construction and there is no method to replace it, so
 * SuggestItemAdapter builds a new instance whenever it binds a group.
 */
package com.zenvetia.dailystudy.usercenter.ui.main.find.food.evaluation

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.zenvetia.appblogic.databinding.ItemSecondSuggestBinding
import com.zenvetia.core.ui.base.BaseRecyclerAdapter
import com.zenvetia.dailystudy.usercenter.ui.main.find.food.entity.EvaluationSuggestionsEntity

class SuggestSecondItemAdapter(private val items: List<EvaluationSuggestionsEntity>): BaseRecyclerAdapter<SuggestSecondItemAdapter.ViewHolder>() {

    override fun getDataCount(): Int {
        return items.size
    }

    override fun onCreateDataViewHolder(parent: ViewGroup?, viewType: Int): RecyclerView.ViewHolder {
        // parent is forced non-null, so a null parent throws.
        val binding = ItemSecondSuggestBinding.inflateAndAttach(LayoutInflater.from(parent!!.context),parent, false)
        return ViewHolder(binding)
    }

    override fun onBindDataViewHolder(holder: ViewHolder?, position: Int) {
        // A null holder is skipped; position is assumed to lie within items.
        holder?.bindItem(items[position])
    }

    class ViewHolder(private val binding: ItemSecondSuggestBinding): RecyclerView.ViewHolder(binding.root) {
        fun bindItem(suggestion: EvaluationSuggestionsEntity) {
            // A null or empty title hides the title view, so the row shows only its content; the
            // text is still assigned either way.
            binding.title.visibility = if (suggestion.title.isNullOrEmpty()) View.GONE else View.VISIBLE
            binding.title.text = suggestion.title
            binding.content.text = suggestion.content
        }
    }
}
