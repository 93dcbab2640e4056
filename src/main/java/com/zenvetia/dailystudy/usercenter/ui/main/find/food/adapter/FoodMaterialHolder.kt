/*
 * Fills one material row with the name, the weight text as given, and a label for the material
 * type.
 */
package com.zenvetia.dailystudy.usercenter.ui.main.find.food.adapter

import androidx.recyclerview.widget.RecyclerView
import com.zenvetia.appblogic.databinding.FoodDetailInfoItemBinding
import com.zenvetia.dailystudy.usercenter.ui.main.find.FoodMaterialBean

class FoodMaterialHolder(private val binding: FoodDetailInfoItemBinding) :
    RecyclerView.ViewHolder(binding.root) {
    fun bind(item: FoodMaterialBean) {
        binding.run {
            tvContent.text = item.name
            tvElementAname.text = item.weight
            // Type codes map to labels for main ingredient, auxiliary ingredient and seasoning.
            // Any other value leaves the cell empty.
            tvNrv.text = when (item.type) {
                "major_materials" -> "原料"
                "minor_materials" -> "辅料"
                "seasoning" -> "配料"
                else -> ""
            }
        }
    }
}
