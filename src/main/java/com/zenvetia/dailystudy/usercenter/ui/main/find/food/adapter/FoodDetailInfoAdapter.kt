/*
 * Shows a fixed list of nutrient elements, with one FoodDetailInfoViewHolder row each. The list is
 * given at construction and no method here replaces it, so new content needs a new adapter.
 */
package com.zenvetia.dailystudy.usercenter.ui.main.find.food.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.zenvetia.appblogic.databinding.FoodDetailInfoItemBinding
import com.zenvetia.core.ui.base.BaseRecyclerAdapter
import com.zenvetia.dailystudy.usercenter.entity.FoodDetailElement

class FoodDetailInfoAdapter(private val elements: List<FoodDetailElement>) :
    BaseRecyclerAdapter<FoodDetailInfoViewHolder>() {
    override fun getDataCount(): Int = elements.size

    override fun onCreateDataViewHolder(
        parent: ViewGroup?, viewType: Int
    ): RecyclerView.ViewHolder {
        // parent is forced non-null, and attachToRoot is false so the RecyclerView adds the row
        // itself.
        val binding = FoodDetailInfoItemBinding.inflate(
            LayoutInflater.from(parent!!.context), parent, false
        )
        return FoodDetailInfoViewHolder(binding)
    }

    override fun onBindDataViewHolder(holder: FoodDetailInfoViewHolder?, position: Int) {
        holder?.bind(elements[position])
    }
}
