/*
 * Lists food categories from a list the caller supplies, binds each one through
 * FoodCategoryViewHolder and reports row taps to an optional callback with the tapped entity.
 */
package com.zenvetia.dailystudy.usercenter.ui.main.find.food.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.zenvetia.appblogic.databinding.ItemFoodCategoryBinding
import com.zenvetia.core.ui.base.BaseRecyclerAdapter
import com.zenvetia.dailystudy.usercenter.entity.FoodCategoryEntity

class FoodCategoryAdapter(
    private var categories: List<FoodCategoryEntity>,
    private val onItemClick: ((FoodCategoryEntity) -> Unit)?
) : BaseRecyclerAdapter<FoodCategoryViewHolder>() {

    override fun getDataCount(): Int = categories.size

    override fun onCreateDataViewHolder(
        parent: ViewGroup?,
        viewType: Int
    ): RecyclerView.ViewHolder {
        // parent is forced non-null, so a null parent throws here.
        val binding = ItemFoodCategoryBinding.inflate(
            LayoutInflater.from(parent!!.context), parent, false
        )
        return FoodCategoryViewHolder(binding)
    }

    override fun onBindDataViewHolder(
        holder: FoodCategoryViewHolder?,
        position: Int
    ) {
        holder?.bind(categories[position])

        // The listener is set on every bind so that a recycled row reports its current item. With
        // no callback, a tap does nothing.
        holder?.itemView?.setOnClickListener {
            onItemClick?.invoke(categories[position])
        }
    }

    fun setCategories(categories: List<FoodCategoryEntity>) {
        this.categories = categories
        // The whole list is redrawn because no diff of the old and new categories is made.
        notifyDataSetChanged()
    }
}
