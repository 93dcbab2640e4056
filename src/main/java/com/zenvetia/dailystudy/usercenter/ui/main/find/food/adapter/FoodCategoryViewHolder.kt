package com.zenvetia.dailystudy.usercenter.ui.main.find.food.adapter

import androidx.recyclerview.widget.RecyclerView
import com.zenvetia.appblogic.databinding.ItemFoodCategoryBinding
import com.zenvetia.dailystudy.usercenter.entity.FoodCategoryEntity

/**
 * One food category of the calorie library: its icon and name.
 */
class FoodCategoryViewHolder(private val binding: ItemFoodCategoryBinding) : RecyclerView.ViewHolder(binding.root) {

    fun bind(entity: FoodCategoryEntity) {
        binding.ivIcon.setImageURI(entity.imageUrl)
        binding.tvCategoryName.text = entity.name
    }
}
