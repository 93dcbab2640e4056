/*
 * Shows suggestion groups, each a title above a nested list of its second-level entries.
 * updateSuggestions stores the given list reference and redraws every row, and each bind builds a
 * fresh SuggestSecondItemAdapter for the group's secList.
 */
package com.zenvetia.dailystudy.usercenter.ui.main.find.food.evaluation

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.zenvetia.appblogic.databinding.ItemEvaluationSuggestionBinding
import com.zenvetia.core.ui.base.BaseRecyclerAdapter
import com.zenvetia.dailystudy.usercenter.ui.main.find.food.entity.EvaluationSuggestionsEntity

class SuggestItemAdapter: BaseRecyclerAdapter<SuggestItemAdapter.ViewHolder>() {

    private var suggestions: List<EvaluationSuggestionsEntity> = emptyList()

    override fun getDataCount(): Int = suggestions.size

    override fun onCreateDataViewHolder(parent: ViewGroup?, viewType: Int): RecyclerView.ViewHolder {
        // parent is forced non-null here, so a null parent throws. The row is inflated unattached
        // and left for RecyclerView to add.
        val binding = ItemEvaluationSuggestionBinding.inflate(LayoutInflater.from(parent!!.context), parent, false)
        return ViewHolder(binding)
    }

    override fun onBindDataViewHolder(holder: ViewHolder?, position: Int) {
        if (holder != null) {
            // position is taken as valid for the current suggestions list; an index outside it
            // throws.
            val data = suggestions[position]
            holder.bindSuggestion(data)
        }
    }

    fun updateSuggestions(list: List<EvaluationSuggestionsEntity>) {
        this.suggestions = list
        notifyDataSetChanged()
    }

    class ViewHolder(private val binding: ItemEvaluationSuggestionBinding) : RecyclerView.ViewHolder(binding.root) {

        fun bindSuggestion(suggestion: EvaluationSuggestionsEntity) {
            binding.tvTitle.text = suggestion.title
            // A null secList shows an empty nested list. A new adapter is created on every bind,
            // so recycled rows never keep another group's entries.
            val adapter = SuggestSecondItemAdapter(suggestion.secList ?: emptyList())
            binding.rvSecond.adapter = adapter
        }

    }
}
