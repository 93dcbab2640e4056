/*
 * Inflates one button layout per NutritionType and hands binding to NutritionButtonHolder. Taps
 * are passed on to whatever item click listener the base adapter holds.
 */
package com.zenvetia.dailystudy.usercenter.ui.main.find

import android.view.ViewGroup
import com.zenvetia.appblogic.databinding.NutritionFoodKcalLayoutBgBinding
import com.zenvetia.calligraphy.utils.getLayoutInflate
import com.zenvetia.core.ui.BaseNoHeadRecyclerAdapter

class NutritionButtonAdapter : BaseNoHeadRecyclerAdapter<NutritionType, NutritionButtonHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): NutritionButtonHolder {
        val binding = NutritionFoodKcalLayoutBgBinding.inflate(
            parent.getLayoutInflate(),
            parent,
            false
        )
        return NutritionButtonHolder(binding)
    }

    override fun onBindViewHolder(holder: NutritionButtonHolder, position: Int) {
        val item = getItem(position)
        holder.bind(item)

        holder.itemView.setOnClickListener {
            // Passes the position captured at bind time. With no listener set, the tap does
            // nothing.
            getItemClickListener()?.onItemClick(holder.itemView, position)

        }
    }
}
