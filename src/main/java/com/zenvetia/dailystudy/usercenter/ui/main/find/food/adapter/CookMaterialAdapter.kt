/*
 * Lists recipe materials by inflating the same row layout the food detail table uses and handing
 * each FoodMaterialBean to FoodMaterialHolder to fill it.
 */
package com.zenvetia.dailystudy.usercenter.ui.main.find.food.adapter

import android.view.ViewGroup
import com.zenvetia.appblogic.databinding.FoodDetailInfoItemBinding
import com.zenvetia.core.ui.BaseNoHeadRecyclerAdapter
import com.zenvetia.calligraphy.utils.LayoutInflaterUtils
import com.zenvetia.dailystudy.usercenter.ui.main.find.FoodMaterialBean

class CookMaterialAdapter : BaseNoHeadRecyclerAdapter<FoodMaterialBean, FoodMaterialHolder>() {
    override fun onBindViewHolder(holder: FoodMaterialHolder, position: Int) {
        val item = getItem(position)
        holder.bind(item)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): FoodMaterialHolder {
        val binding =
            FoodDetailInfoItemBinding.inflate(LayoutInflaterUtils.getLayoutInflater(parent), parent, false)
        return FoodMaterialHolder(binding)
    }
}
